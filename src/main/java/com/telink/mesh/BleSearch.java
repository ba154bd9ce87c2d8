/*
 * Shares one Android BLE scan, run as a singleton, among any number of listeners. startSearch
 * registers or refreshes a listener's entry. If no scan is running, it posts a start task on a
 * private HandlerThread, delayed so that two starts are at least 6000 ms apart when versionAboveN
 * is true and 500 ms apart otherwise. Each scan result is passed to a thread pool, checked against
 * each entry's service UUID filter, and sent to matching listeners through onLeScan. Entries leave
 * the list through stopSearch or their own timeout on the same handler, and the scan stops once
 * the list is empty.
 */
package com.telink.mesh;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.base.mesh.api.BaseMeshApp;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.event.BluetoothEvent;
import com.telink.ble.mesh.foundation.event.ScanEvent;
import com.telink.ble.mesh.util.ContextUtil;
import com.telink.ble.mesh.util.MeshLogger;
import com.telink.ble.mesh.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleSearch {

    /**
     * volatile is needed by the double-checked locking in getInstance, so that other threads see a
     * fully built instance.
     */
    private static volatile BleSearch instance;
    /**
     * Set to true in startSearch before the delayed start runs, so a second startSearch during the
     * delay only adds its entry. Cleared by stopScan and onScanError.
     */
    private boolean scanning = false;
    /**
     * The copy-on-write list lets pool threads iterate in handleScanResult while other threads add
     * and remove entries, with no ConcurrentModificationException. Removing inside a loop works
     * because iterators walk a snapshot.
     */
    private final CopyOnWriteArrayList<SearchParams> searchParams = new CopyOnWriteArrayList<>();

    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;

    /**
     * Holds the time in milliseconds of the last successful start. Its initial 0 makes the first
     * start undelayed, because the elapsed time far exceeds any spacing.
     */
    private long lastScanTime = 0;
    /**
     * Reset on each fresh start and set by any result. The timeout task reads it to decide whether
     * to raise the location warning.
     */
    private boolean scanResultReceived = false;

    private final Runnable scanStartTask = () -> {
        boolean scanStarted = startLeScan();
        MeshLogger.log("BleSearch scanningStartTask scanStarted:" + scanStarted, 2);
        if (scanStarted) {
            // The time is recorded only on success, so a failed attempt does not push back the
            // next start.
            lastScanTime = System.currentTimeMillis();
        } else {
            // error code 6: scan could not be started
            onScanError(6, "scanningStartTask scan action start failed");
        }
    };

    /**
     * A single looper thread runs every delayed scan start and every entry timeout in order.
     */
    private final Handler handler;

    private BleSearch() {
        HandlerThread handlerThread = new HandlerThread("Mesh-" + BleSearch.class.getSimpleName());
        // The thread must be started before getLooper is called, or there is no looper to build
        // the handler on.
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        initScanCallbacks();
    }

    /**
     * Returns false when Bluetooth is disabled or when there is no adapter, scanner or callback.
     * The start task reports a false result as error 6.
     */
    private boolean startLeScan() {

        if (!MeshService.getInstance().isBluetoothEnabled()) {
            return false;
        }

        BluetoothAdapter adapter = MeshService.getInstance().getBluetoothAdapter();
        if (adapter == null) {
            return false;
        }

        // Stored in a field so that stopScan later stops the same scanner the scan was started on.
        scanner = adapter.getBluetoothLeScanner();
        if (scanner == null || scanCallback == null) return false;

        scanner.startScan(createScanFilters(), createScanSettings(), scanCallback);
        return true;
    }

    private void stopScan() {

        // A pending delayed start is cancelled first, so it cannot fire after a stop.
        cancelScanStart();

        MeshLogger.log("BleSearch stopLollipopScan() isScanning:" + scanning);
        // When Bluetooth is off, only the flag is reset and the scanner is not called.
        if (!MeshService.getInstance().isBluetoothEnabled()) {
            scanning = false;
            return;
        }
        // Returns early when not scanning, so repeated stops do nothing.
        if (!scanning) {
            return;
        }
        scanning = false;
        if (scanner != null && scanCallback != null) {
            scanner.stopScan(scanCallback);
            MeshLogger.log("BleSearch stopLollipopScan()");
        }
    }

    private void cancelScanStart() {
        handler.removeCallbacks(scanStartTask);
    }

    /**
     * Android reports a device that matches any filter in the list, so a device advertising either
     * the proxy or the advertising service UUID gets through.
     */
    private List<ScanFilter> createScanFilters() {
        List<ScanFilter> filters = new ArrayList<>();
        ScanFilter.Builder builder = new ScanFilter.Builder();
        ParcelUuid PROXY_SERVICE_UUID = ParcelUuid.fromString(MeshServiceUuids.PROXY_SERVICE.toString());
        builder.setServiceUuid(PROXY_SERVICE_UUID);
        filters.add(builder.build());

        builder = new ScanFilter.Builder();
        ParcelUuid ADV_SERVICE_UUID = ParcelUuid.fromString(MeshServiceUuids.ADV_SERVICE.toString());
        builder.setServiceUuid(ADV_SERVICE_UUID);
        filters.add(builder.build());
        return filters;
    }

    /**
     * With CALLBACK_TYPE_ALL_MATCHES, every advertisement is reported, not just the first one per
     * device, so RSSI and data keep updating.
     */
    private ScanSettings createScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        return builder.build();
    }

    public static BleSearch getInstance() {
        if (instance == null) {
            synchronized (BleSearch.class) {
                if (instance == null) {
                    instance = new BleSearch();
                }
            }
        }
        return instance;
    }

    private void initScanCallbacks() {

        // When Bluetooth turns off, only the scan stops. Entries and their timeouts stay
        // registered.
        BaseMeshApp.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_BLUETOOTH_STATE_CHANGE",
                event -> {
                    if (event instanceof BluetoothEvent
                            && ((BluetoothEvent) event).getState() == BluetoothAdapter.STATE_OFF) {
                        stopScan();
                    }
                });

        scanCallback = new ScanCallback() {
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                // Scanner failures go to onScanError. There, SCAN_FAILED_ALREADY_STARTED stops the
                // scan, and any other code only resets the state.
                onScanError(errorCode, "scanner failed by : " + errorCode);
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);

                // The flag is set on the callback thread before the result is passed to the pool.
                scanResultReceived = true;

                // handle scan result on a worker thread.
                ThreadPoolManager.getInstance().getEService().execute(() -> handleScanResult(result));
            }
        };
    }

    /**
     * add search params
     * if searchParamsList contains params with the same listener,
     * update them in place and restart their timeout task;
     * otherwise append new params.
     * notify listener that scan started.
     *
     * @param filter            service uuid filter
     * @param callback          scan data callback
     * @param listener          scan data listener
     */
    private void addSearchParams(ServiceUuidFilter filter,
                                 ScanDataCallback callback,
                                 ScanListener listener) {

        SearchParams searchParam;
        // Listeners are matched by reference (==), not equals. Entries with a null listener are
        // never matched.
        for (Iterator<SearchParams> iterator = searchParams.iterator(); iterator.hasNext(); ) {
            searchParam = iterator.next();
            if (searchParam.listener != null) {
                // find distinct listener
                if (searchParam.listener == listener) {
                    // exist same listener, just update params and timeout task, then notify onStartScan()
                    searchParam.filter = filter;
                    searchParam.callback = callback;
                    // Cancelling and then starting restarts the timer from now. For example, with
                    // a 10000 ms timeout requested again 4000 ms in, the entry expires 10000 ms
                    // after the second call.
                    searchParam.cancelTimeout();
                    searchParam.startTimeout();
                    searchParam.listener.onStartedScan();
                    return;
                }
            }
        }
        SearchParams params = new SearchParams();
        params.listener = listener;
        params.filter = filter;
        params.callback = callback;
        // The entry is added before its timeout is posted, so the timeout task can find and remove
        // it.
        searchParams.add(params);
        params.startTimeout();
        params.listener.onStartedScan();
    }

    /**
     * start ble search
     *
     * @param autoStopWhenFound only logged (as isMesh)
     * @param filter            service uuid filter
     * @param callback          scan data callback
     * @param listener          scan data listener
     */
    synchronized public void startSearch(boolean autoStopWhenFound,
                                         ServiceUuidFilter filter,
                                         ScanDataCallback callback,
                                         ScanListener listener) {

        // On this path the caller is not registered, so onScanError only notifies listeners that
        // were already registered.
        if (!MeshService.getInstance().isBluetoothEnabled()) {
            MeshLogger.log("BleSearch startSearch() Error, isBluetoothEnabled false!", 4);
            // error code 7: bluetooth disabled
            onScanError(7, "isBluetoothEnabled false!");
            return;
        }

        /*
            If the listener already has params in searchParamsList they are updated in place,
            otherwise new params are put to the tail.
         */
        addSearchParams(filter, callback, listener);

        // whether current state is scanning
        if (scanning) {
            MeshLogger.log("BleSearch startSearch() isScanning:true  isMesh:" + autoStopWhenFound);
            return;
        }
        // Set before the start task runs, so calls made during the delay return early.
        // scanResultReceived is cleared so that the timeout check covers only this scan.
        scanning = true;
        scanResultReceived = false;

        long currentTime = System.currentTimeMillis();

        // minimum spacing between two scan starts
        long scanSpacing;
        if (ContextUtil.versionAboveN()) {
            scanSpacing = 6000;
        } else {
            scanSpacing = 500;
        }

        long scanDelay = 0;
        // Example with spacing 6000: a last start 2000 ms ago gives a delay of 4000, and one 7000
        // ms ago skips this block, giving a delay of 0. If the clock went back 1000 ms, the
        // elapsed time is -1000, the delay comes out as 7000, and the clamp cuts it to 6000.
        if (currentTime - lastScanTime < scanSpacing) {
            scanDelay = scanSpacing - (currentTime - lastScanTime);
            if (scanDelay < 0) scanDelay = 0;
            // scanDelay max value is scanSpacing
            if (scanDelay > scanSpacing) scanDelay = scanSpacing;
        }

        MeshLogger.log("BleSearch startSearch() scanSpacing:" + scanSpacing + "  scanDelay:" + scanDelay + "  isMesh:" + autoStopWhenFound);

        // Any pending start is replaced, so only the newest delay applies.
        scheduleScan(scanDelay);
    }

    /**
     * stop ble search
     *
     * @param autoStopWhenFound only logged (as isMesh)
     * @param listener          scan data listener
     */
    synchronized public void stopSearch(boolean autoStopWhenFound,
                                        ScanListener listener) {

        MeshLogger.log("BleSearch stopSearch() searchParameterList.size:" + searchParams.size() + "  isMesh:" + autoStopWhenFound);

        SearchParams param;
        // Every entry for this listener is removed and told onStoppedScan, and entries with no
        // listener are pruned. The scan itself stops only when no entry is left, so other
        // listeners keep scanning.
        for (Iterator<SearchParams> iterator = searchParams.iterator(); iterator.hasNext(); ) {
            param = iterator.next();
            if (param.listener != null) {
                if (param.listener == listener) {
                    param.cancelTimeout();
                    param.listener.onStoppedScan();
                    searchParams.remove(param);
                }
            } else {
                searchParams.remove(param);
            }
        }
        if (!searchParams.isEmpty()) {
            // there is still scan action
            return;
        }
        stopScan();
    }

    /**
     * deliver a scan result to every listener whose service uuid filter matches
     */
    private void handleScanResult(ScanResult scanRecord) {

        // Runs on a pool thread. Results lacking a device address, a scan record or raw bytes are
        // dropped.
        BluetoothDevice device = scanRecord.getDevice();//获取scan到的设备

        if (device == null || TextUtils.isEmpty(device.getAddress())) {
            return;
        }

        ScanRecord record = scanRecord.getScanRecord();
        if (record == null) {
            return;
        }

        // The whole raw advertisement is what listeners receive as data, not only the service
        // data.
        byte[] serviceData = record.getBytes();
        if (serviceData == null) return;

        int rssi = scanRecord.getRssi();

        // callback params
        for (SearchParams params : searchParams) {

            // Entries without a listener are pruned here as well.
            if (params.listener == null) {
                searchParams.remove(params);
                continue;
            }

            // A null filter, or one with no UUIDs, matches every result.
            if (params.filter == null) {
                notifyLeScan(params.listener, device, rssi, serviceData);
            } else {
                boolean matched = false;

                if (params.filter.uuids == null || params.filter.uuids.length == 0) {
                    matched = true;
                } else {

                    UUID[] uuids = params.filter.uuids;
                    // A match needs any filter UUID to equal any advertised service UUID. For
                    // example, filter {A, B} against advertised {B} matches on B. A record with no
                    // service UUIDs never matches a non-empty filter.
                    List<ParcelUuid> recordService = record.getServiceUuids();

                    for (UUID uuid : uuids) {
                        if (uuid == null || recordService == null) continue;

                        for (ParcelUuid parcelUuid : recordService) {
                            if (parcelUuid == null) continue;

                            // compareTo returns 0 only when both the high and low 64 bits are
                            // equal.
                            if (uuid.compareTo(parcelUuid.getUuid()) == 0) {
                                matched = true;
                                break;
                            }
                        }

                        if (matched) break;
                    }
                }

                if (matched) {
                    notifyLeScan(params.listener, device, rssi, serviceData);
                }
            }
        }
    }

    /**
     * notify listener on scan action
     */
    private void notifyLeScan(ScanListener listener, BluetoothDevice device, int rssi, byte[] record) {
        if (record == null || listener == null) return;
        listener.onLeScan(device, rssi, record);
    }

    private void scheduleScan(long delay) {
        // Removing before posting keeps at most one start pending.
        handler.removeCallbacks(scanStartTask);
        handler.postDelayed(scanStartTask, delay);
    }

    /**
     * on scanner start operation failed
     * stop scan if already started, else cancel pending scan start and reset `scanning`
     * notify listeners
     */
    private void onScanError(int errorCode, String errorMsg) {
        MeshLogger.log("BleSearch onScanFailed==> errorCode:" + errorCode + "  desc:" + errorMsg, 4);

        // With this code, stopScan cancels the pending start and stops the running scan. For other
        // codes no scan is running, so the pending start is cancelled and the flag is cleared,
        // letting the next startSearch start again. Entries are kept in both cases.
        if (errorCode == ScanCallback.SCAN_FAILED_ALREADY_STARTED) {
            stopScan();
        } else {
            cancelScanStart();
            scanning = false;
        }

        // notify scan error
        for (SearchParams params : searchParams) {
            // Every registered listener is told onScanFail, not only the caller that triggered the
            // error.
            if (params.listener != null) {
                params.listener.onScanFail(errorCode);
            }
        }
    }

    /**
     * scan callback
     * <p>
     */
    public static interface ScanListener {

        /**
         * called when scan result received.
         *
         * @param device         Identifies the remote device
         * @param rssi           The RSSI value for the remote device
         * @param advertisement  The raw scan record bytes.
         */
        void onLeScan(BluetoothDevice device, int rssi, byte[] advertisement);

        /**
         * called when scan start failed
         */
        void onScanFail(int errorCode);

        /**
         * called when started scan
         */
        void onStartedScan();

        /**
         * called when {@link SearchParams#timeoutTask} occurs
         * this member in {@link #searchParams} would be removed before notify
         * If the `searchParameterList` is then empty, the scan action would be stopped.
         */
        void onScanTimeout();

        /**
         * called when {@link #stopSearch(boolean, ScanListener)}
         */
        void onStoppedScan();
    }

    /**
     * One registration per listener. The filter selects which results reach it, and the callback
     * supplies its timeout. As an inner class, it posts onto the shared handler and removes itself
     * from the shared list.
     */
    private class SearchParams {

        ServiceUuidFilter filter;
        ScanDataCallback callback;
        ScanListener listener;

        public void startTimeout() {
            // A timeout of zero or less posts nothing, so the entry stays until stopSearch.
            // Removing before posting keeps a single pending timeout per entry.
            if (callback.timeout > 0) {
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, callback.timeout);
            }
        }

        public void cancelTimeout() {
            handler.removeCallbacks(timeoutTask);
        }

        /**
         * timeout runnable
         *
         * @see #stopSearch(boolean, ScanListener)
         */
        Runnable timeoutTask = new Runnable() {

            @Override
            public void run() {
                // Runs on the handler thread and locks the BleSearch instance, so it cannot
                // interleave with startSearch or stopSearch.
                synchronized (BleSearch.this) {
                    searchParams.remove(SearchParams.this);
                    if (searchParams.isEmpty()) {
                        stopScan();

                        // Only when the last entry expires after a scan with no results and
                        // location services off is the location warning event dispatched.
                        if (!scanResultReceived) {
                            if (!ContextUtil.isLocationEnable(BaseMeshApp.getInstance())) {
                                ScanEvent scanEvent = new ScanEvent(this, "com.telink.ble.mesh.EVENT_TYPE_SCAN_LOCATION_WARNING", null);
                                BaseMeshApp.getInstance().dispatchEvent(scanEvent);
                            }
                        }
                    }
                }
                MeshLogger.log("BleSearch onScanTimeout() " + (listener != null));
                // The listener is notified after its entry is removed and the lock is released. A
                // startSearch made from onScanTimeout therefore registers a fresh entry.
                if (listener != null) {
                    listener.onScanTimeout();
                }
            }
        };
    }
}
