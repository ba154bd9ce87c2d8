/*
 * Shows the user's saved color selections fetched from the server and lets one be applied or
 * deleted through a bottom dialog. initView builds the adapter over colorPickerBeanList and starts
 * the fetch; initEventAndData then attaches the per-row settings handler, so it needs the adapter
 * to exist already. Applying returns the chosen item as JSON to the caller with result code 111
 * and closes; the back arrow returns 112 with no data. Deleting sends the item's code to the
 * server and, on success, removes the same index locally.
 */
package com.lorreto.ble.mesh.ui.light;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.ColorPickerData;
import com.lorreto.ble.mesh.bean.NodataBean;
import com.lorreto.ble.mesh.databinding.ActivityFavoritesBinding;
import com.lorreto.ble.mesh.dialog.AlertDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.adapter.SaveColorPickerAdapter;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FavoritesActivity extends BaseActivity<ActivityFavoritesBinding> {

    /**
     * This list is replaced wholesale by the server list in getColorPickerList; positions from
     * adapter clicks index into it.
     */
    List<ColorPickerData.DataBean> colorPickerBeanList = new ArrayList<>();
    SaveColorPickerAdapter saveColorPickerAdapter;
    Gson gson = new Gson();
    /**
     * Handle for the list fetch only, disposed in onDestroy.
     */
    private Disposable listDisposable;

    @Override
    protected void initEventAndData() {
        // saveColorPickerAdapter is assigned in initView, so this method depends on initView
        // having run first.
        saveColorPickerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Child clicks on any other view id do nothing here.
                if (view.getId() == R.id.iv_setting) {
                    AlertDialog alertDialog = new AlertDialog.Builder(FavoritesActivity.this)
                            .setContentView(R.layout.dialog_edit_color_paper)
                            .fromBottom(true)
                            .fullWidth()
                            .show();

                    alertDialog.findViewById(R.id.tv_apply_data).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            //返回数据
                            Intent intent = new Intent();
                            // The position captured when the dialog opened picks the item,
                            // serialized with Gson under "colordata"; for example, tapping the
                            // third row sends element 2.
                            intent.putExtra("colordata",gson.toJson(colorPickerBeanList.get(position)));
                            setResult(111,intent);
                            finish();
                        }
                    });

                    alertDialog.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });

                    alertDialog.findViewById(R.id.tv_delete_paper).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            // The dialog is dismissed first, then the entry is deleted by the same
                            // captured position.
                            deleteColorPicker(position);
                        }
                    });

                    alertDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void initView() {
        VBind.inTitle.tvHeadTitle.setText("收藏夹");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        VBind.rvColorPicker.setLayoutManager(layoutManager);
        saveColorPickerAdapter = new SaveColorPickerAdapter(colorPickerBeanList);
        VBind.rvColorPicker.setAdapter(saveColorPickerAdapter);

        //获取收藏夹列表
        getColorPickerList();

        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());
    }

    /**
     * Result 112 carries no intent, so the caller can tell it apart from 111 with data.
     */
    public void pressBack() {
        setResult(112);
        finish();
    }

    //获取收藏夹
    private void getColorPickerList(){
        // The request runs on the io scheduler and results are delivered on the main thread, since
        // onNext updates the adapter.
        RetrofitManager.INSTANCE.getService().getColorPickerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ColorPickerData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel a fetch still in flight.
                        listDisposable = d;
                    }

                    @Override
                    public void onNext(ColorPickerData loginData) {
                        // A response is used only when its code is 200, its data list is non-null
                        // and its status flag is true; otherwise the list stays as it was.
                        if (loginData.getCode() != 200){
                            return;
                        }
                        if ((loginData != null) && (loginData.getData() != null) && loginData.isStatus()){
                            // The field now points at the server list, so later apply and delete
                            // actions index the same data the adapter shows.
                            colorPickerBeanList = loginData.getData();
                            saveColorPickerAdapter.setList(colorPickerBeanList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the list keeps its previous contents, which
                        // start out empty.
                        Log.e("carl",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //删除收藏夹
    private void deleteColorPicker(int pos){
        // The server is told which entry to delete by the item's code, read at call time from
        // index pos.
        RetrofitManager.INSTANCE.getService().deleteColorPicker(colorPickerBeanList.get(pos).getCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NodataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NodataBean loginData) {
                        if (loginData.getCode() != 200){
                            return;
                        }
                        // Same acceptance rule as the fetch, code 200 and status true; then the
                        // item at pos is removed, the adapter list is reset and a short toast is
                        // shown.
                        if ((loginData != null) && loginData.isStatus()){
                            colorPickerBeanList.remove(pos);
                            saveColorPickerAdapter.setList(colorPickerBeanList);
                            ToolUtil.getInstance().showShort(FavoritesActivity.this,getString(R.string.scene_word32));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("carl",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The handle is null if onSubscribe never ran; disposing it keeps a late fetch result from
        // reaching the adapter of a destroyed activity.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorites;
    }
}
