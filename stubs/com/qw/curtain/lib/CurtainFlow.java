// Stand-in for Curtain (com.qw.curtain), not served: curtains shown one after another, in the
// order they were added; each push() moves on to the next until the flow finishes.
package com.qw.curtain.lib;

import android.view.View;

import com.qw.curtain.lib.flow.CurtainFlowInterface;

import java.util.ArrayList;
import java.util.List;

public class CurtainFlow implements CurtainFlowInterface {
    private final List<Integer> ids;
    private final List<Curtain> curtains;
    private int index = -1;
    private CallBack callBack;

    private CurtainFlow(Builder builder) {
        ids = builder.ids;
        curtains = builder.curtains;
    }

    public void start(CallBack callBack) {
        this.callBack = callBack;
        index = -1;
        push();
    }

    @Override
    public void push() {
        if (index >= 0 && index < curtains.size()) curtains.get(index).dismiss();
        index++;
        if (index >= curtains.size()) {
            if (callBack != null) callBack.onFinish();
            return;
        }
        curtains.get(index).show();
        if (callBack != null) callBack.onProcess(ids.get(index), this);
    }

    @Override
    public <T extends View> T findViewInCurrentCurtain(int id) {
        return index >= 0 && index < curtains.size() ? curtains.get(index).findViewByIdInTopView(id) : null;
    }

    public interface CallBack {
        void onProcess(int currentId, CurtainFlowInterface curtainFlow);

        void onFinish();
    }

    public static class Builder {
        private final List<Integer> ids = new ArrayList<>();
        private final List<Curtain> curtains = new ArrayList<>();

        public Builder with(int id, Curtain curtain) {
            ids.add(id);
            curtains.add(curtain);
            return this;
        }

        public CurtainFlow create() {
            return new CurtainFlow(this);
        }
    }
}
