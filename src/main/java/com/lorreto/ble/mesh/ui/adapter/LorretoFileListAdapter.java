/*
 * Shows a list of FileInfo entries in a RecyclerView, each row with a name, a single-choice
 * checkbox and a popup menu for rename or delete. The adapter holds the caller's list and changes
 * it and its FileInfo objects in place, so selection, renames and deletions are visible to whoever
 * passed the list in. Rename and delete also act on the file at each entry's path on disk, and
 * getSelectedItem reads back the choice made through the checkboxes.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.model.FileInfo;
import com.lorreto.ble.mesh.ui.widget.CommEditTextDialog;
import com.telink.ble.mesh.util.FileSystem;

import java.io.File;
import java.util.List;

public class LorretoFileListAdapter extends  BaseRecyclerViewAdapter<LorretoFileListAdapter.ViewHolder>{

    Context mContext;
    /**
     * Shared with the caller, not copied; getItemCount reports 0 when it is null.
     */
    List<FileInfo> mFileInfos;
    /**
     * The view fields are filled by onCreateViewHolder after construction, not by the constructor.
     */
    class ViewHolder  extends RecyclerView.ViewHolder{

        public TextView tv_name;
        public ImageView im_more;
        public CheckBox ch_select;


        public ViewHolder(View view) {
            super(view);
        }
    }

    public LorretoFileListAdapter(Context context, List<FileInfo> fileInfos) {
        super();
        mContext = context;
        mFileInfos = fileInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_file_layout, viewGroup, false);
        ViewHolder holder = new ViewHolder(v);
        holder.tv_name = v.findViewById(R.id.tv_name);
        holder.im_more = v.findViewById(R.id.im_more);
        holder.ch_select = v.findViewById(R.id.ch_select);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        FileInfo fileInfo = mFileInfos.get(position);
        // Shows the name up to its first dot, so "backup.v2.json" shows as "backup"; a name with
        // no dot shows whole.
        holder.tv_name.setText(fileInfo.getName().contains(".")==true?fileInfo.getName().substring(0, fileInfo.getName().indexOf(".")):fileInfo.getName());
        holder.ch_select.setChecked(fileInfo.isSelect());
        // Keeps a single selection: every entry is cleared, this one is set, and a full rebind
        // refreshes all checkboxes. Clicking a box that is already checked leaves it checked,
        // since the handler sets true whatever the box's new state is.
        holder.ch_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(FileInfo fileInfo1: mFileInfos){
                    fileInfo1.setSelect(false);
                }
                fileInfo.setSelect(true);
                notifyDataSetChanged();
            }
        });
        holder.im_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                final PopupMenu popup = new PopupMenu(mContext,view1);
                //通过getMenuInflater()方法得到MenuInflater，再调用它的inflate()方法就可以给当前的Popupmenu加载菜单布局文件
                popup.getMenuInflater().inflate(R.menu.more_menu, popup.getMenu() );
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        switch (id){
                            case R.id.more_rename:
                                CommEditTextDialog dialog = new CommEditTextDialog(mContext, new CommEditTextDialog.DialogOkListener() {
                                    @Override
                                    public void ononDialogok(String editText) {
                                        // The dialog text gets ".json" added, so entering "night"
                                        // checks for and creates "night.json"; an exact match with
                                        // any existing name, this entry's own included, stops with
                                        // a toast.
                                        String path = editText+".json";
                                        for (FileInfo fileInfo1: mFileInfos) {
                                            if(path.equals(fileInfo1.getName())){
                                                Toast.makeText(mContext,"该文件名已存在！",Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                        }
                                        // Only a file that exists at the old path is renamed;
                                        // otherwise the list entry stays as it was.
                                        File file1 = new File(fileInfo.getPath());
                                        if(file1.exists()){
                                            // The new file always goes under
                                            // FileSystem.getSettingPath(), whatever directory the
                                            // old path was in. The name and path change only if
                                            // renameTo returns true, and a failed rename shows no
                                            // message.
                                            File file = new File(FileSystem.getSettingPath() + "/" + path);
                                            if(file1.renameTo(file)){
                                                // Name and path follow the new file so later renames
                                                // and deletes act on it.
                                                fileInfo.setName(path);
                                                fileInfo.setPath(file.getPath());
                                                notifyDataSetChanged();
                                                Toast.makeText(mContext,"重命名成功！",Toast.LENGTH_LONG).show();
                                            }
                                        }else{
                                            Toast.makeText(mContext,"文件不存在！",Toast.LENGTH_LONG).show();
                                        }

                                    }
                                });
                                // The hint shows the current name cut at its first dot, the same
                                // text as the row.
                                dialog.setEditTexthintText(fileInfo.getName().contains(".")?fileInfo.getName().substring(0, fileInfo.getName().indexOf(".")):fileInfo.getName());
                                dialog.show();
                                // Returning true tells PopupMenu the click was handled.
                                return true;
                            case R.id.more_delete:
                                // The entry leaves the list before the file is touched, so the row
                                // goes away whether or not a file exists at its path.
                                mFileInfos.remove(fileInfo);
                                File file1 = new File(fileInfo.getPath());
                                if(file1.exists()){
                                    file1.delete();
                                }
                                notifyDataSetChanged();
                                return true;
                        }
                        // Any other menu id is reported as not handled.
                        return false;
                    }
                });
                popup.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFileInfos==null? 0:mFileInfos.size();
    }


    /**
     * Returns the first selected entry in list order, or null when none is selected; the checkbox
     * handler leaves just one selected after any click.
     */
    public FileInfo getSelectedItem() {
        for (FileInfo d : mFileInfos) {
            if (d.isSelect()) {
                return d;
            }
        }
        return null;
    }

}
