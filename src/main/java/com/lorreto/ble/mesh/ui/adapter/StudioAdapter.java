/*
 * Shows a list of studio records, one row each, with the name, creation time, group count and node
 * count. Each row's more button opens a popup menu for renaming or deleting that studio. Both
 * actions write through DaoManager and then redraw the whole list. The delete action also changes
 * the list the caller passed in. onBindViewHolder attaches a bean to the holder with setItem
 * before refurbish reads it to fill the views.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.database.DaoManager;
import com.lorreto.ble.mesh.ui.database.lib.StudioInfoBean;
import com.lorreto.ble.mesh.ui.widget.CommEditTextDialog;
import com.lorreto.ble.mesh.ui.widget.CommTextDialog;

import java.util.List;

public class StudioAdapter extends RecyclerView.Adapter<StudioAdapter.ViewHolder> implements View.OnLongClickListener {
    /**
     * Held by reference, so a delete removes the bean from the same list the caller owns.
     */
    private List<StudioInfoBean> studioInfoList;
    private Context mContext;

    public StudioAdapter(Context context, List<StudioInfoBean> studioInfoList) {
        mContext = context;
        this.studioInfoList = studioInfoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studio_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // setItem must come first, because refurbish and the menu actions read the holder's item
        // field.
        holder.setItem(studioInfoList.get(position));
        holder.refurbish(position);
    }

    @Override
    public int getItemCount() {
        return studioInfoList.size() > 0 ? studioInfoList.size() : 0;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves long presses unconsumed, so the event is not marked as handled
        // here.
        return false;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvName;
        TextView tvTime;
        TextView group_count;
        TextView led_count;
        ImageView more_btn;
        /**
         * Bean currently bound to this holder; menu callbacks read it at click time, so they act
         * on whichever studio the recycled row shows then.
         */
        StudioInfoBean item;
        LinearLayout studioinfo_layout;

        public void setItem(StudioInfoBean item) {
            this.item = item;
            // Tagging the row view lets code that has only the view recover its bean.
            this.view.setTag(item);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            studioinfo_layout = itemView.findViewById(R.id.studioinfo_layout);
            tvName = itemView.findViewById(R.id.text_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            group_count = itemView.findViewById(R.id.group_count);
            led_count = itemView.findViewById(R.id.led_count);
            more_btn = itemView.findViewById(R.id.more_btn);
            itemView.setOnLongClickListener(StudioAdapter.this);
            more_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Anchored to the tapped more button so the menu opens beside that row.
                    PopupMenu popupMenu = new PopupMenu(mContext, v);
                    MenuInflater inflater = popupMenu.getMenuInflater();
                    inflater.inflate(R.menu.more_menu, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.more_rename:
                                    CommEditTextDialog commEditTextDialog = new CommEditTextDialog(mContext, new CommEditTextDialog.DialogOkListener() {
                                        @Override
                                        public void ononDialogok(String text) {
                                            // The entered text becomes the studio name, is saved
                                            // to the database, and every row redraws so the new
                                            // name appears.
                                            ViewHolder.this.item.setStudioName(text);
                                            DaoManager.getInstance().update(StudioInfoBean.class, ViewHolder.this.item);
                                            notifyDataSetChanged();
                                        }
                                    });
                                    // The current name is shown as the hint in the edit field.
                                    commEditTextDialog.setEditTexthintText(ViewHolder.this.item.getStudioName());
                                    commEditTextDialog.show();
                                    break;
                                case R.id.more_delete:
                                    CommTextDialog commTextDialog = new CommTextDialog(mContext, new CommTextDialog.DialogOkListener() {
                                        @Override
                                        public void ononDialogok(String text) {
                                            // After confirmation the bean leaves the in-memory
                                            // list first, then the database, and a full redraw
                                            // recomputes the row count from the shorter list.
                                            studioInfoList.remove(ViewHolder.this.item);
                                            DaoManager.getInstance().delete(StudioInfoBean.class, ViewHolder.this.item);
                                            notifyDataSetChanged();
                                        }
                                    });
                                    commTextDialog.setDialogTitle(mContext.getString(R.string.del_text));
                                    commTextDialog.setEditTexthintText(mContext.getString(R.string.if_del_studio_tv));
                                    commTextDialog.show();
                                    break;
                                default:
                                    // Unknown menu ids return false so the click is not reported
                                    // as handled.
                                    return false;
                            }
                            return true;
                        }
                    });
                    popupMenu.show();
                }
            });
        }

        public void refurbish(int position) {
            // Studio type 0 hides the info block; INVISIBLE rather than GONE keeps its space, so
            // the row's height stays the same as other rows.
            if (item.getStudioType() == 0) {
                studioinfo_layout.setVisibility(View.INVISIBLE);
            }else {
                studioinfo_layout.setVisibility(View.VISIBLE);
            }
            tvName.setText(item.getStudioName());
            tvTime.setText(item.getCreateTime());
            // Concatenating with an empty string turns the int into text, so setText treats it as
            // a CharSequence and not as a string resource id.
            group_count.setText("" + item.getGroupCount());
            led_count.setText("" + item.getNodelCount());
            // Type 0 studios also get no more button, so they cannot be renamed or deleted from
            // this list.
            if (item.getStudioType() == 0) {
                more_btn.setVisibility(View.INVISIBLE);
            }else {
                more_btn.setVisibility(View.VISIBLE);
            }
        }


    }

}
