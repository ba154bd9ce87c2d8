/*
 * Four result callbacks, each carrying a success flag, through which group presenters report back;
 * SyncStudioDatapresenter calls onSyncStudioResult.
 */
package com.lorreto.ble.mesh.ui.group.presenter.callback;

public interface GroupCallback {
    public void onGroupingResult(boolean isSuccess);
    public void onTickOutResult(boolean isSuccess);
    public void onDeleteGroupResult(boolean isSuccess);
    public void onSyncStudioResult(boolean isSuccess);
}
