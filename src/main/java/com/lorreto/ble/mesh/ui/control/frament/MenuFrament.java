/*
 * Builds the grid of control menu entries for one mesh device or one group and switches to the
 * matching control fragment when an entry is tapped. onViewCreated runs initMenu to fill
 * menuItemList before initView hands that same list to the adapter, and the click listener indexes
 * into it by grid position. Static fields of ControlManageActivity are shared state: typeModel
 * chooses between looking up a single node (0) and the nodes of a group (1), and meshAddress is
 * the address used for either lookup. The last tapped position is saved to shared preferences and
 * re-applied to the adapter in onResume.
 */
package com.lorreto.ble.mesh.ui.control.frament;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.model.DeviceModel;
import com.lorreto.ble.mesh.model.NodeInfo;
import com.lorreto.ble.mesh.ui.BaseFragment;
import com.lorreto.ble.mesh.ui.adapter.LorretoControlMenuAdapter;
import com.lorreto.ble.mesh.ui.adapter.LorretoControlMenuAdapter.MenuItem;
import com.lorreto.ble.mesh.ui.control.ControlManageActivity;
import com.lorreto.ble.mesh.ui.database.lib.DevicTypeModelBean;
import com.lorreto.ble.mesh.ui.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuFrament extends BaseFragment {
    // Device model descriptions as reported by DeviceModel
    private static final String CCT = "CCT";
    /**
     * Compared against the trimmed description returned by DeviceModel.getDeviceModel, both for a
     * single node and for each node of a group.
     */
    private static final String RGB_CCT = "RGB+CCT";
    private static final String RGB = "RGB";
    // Preference key holding the index of the selected menu item
    private static final String SELECT_MODEL = "KEY_SELECT_MODEL";

    /**
     * The list shown by the grid and read by the click listener, so a grid position is an index
     * into it; initMenu only appends to it, in the order names appear in the string array.
     */
    private List<MenuItem> menuItemList = new ArrayList<>();
    private GridView mGridview;
    /**
     * Created in initView; onResume dereferences it, which relies on onViewCreated having run
     * before onResume in the fragment lifecycle.
     */
    private LorretoControlMenuAdapter lorretoControlMenuAdapter = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params from the XML are not applied
        // against the container.
        View view = inflater.inflate(R.layout.frament_menu, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initMenu must run first: initView builds the adapter from menuItemList, so the entries
        // have to be present when the adapter is created.
        initMenu();
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key is one constant whatever device or group is shown, so the index restored here is
        // the position last tapped in any menu this class built.
        int type = SharedPreferenceUtil.getSharedIntValue(getContext(), SELECT_MODEL);
        lorretoControlMenuAdapter.sleeckMenuItem(type);
    }

    private void initMenu() {
        Log.e("test", "initMenu NodeInfo typeModel====>" + ControlManageActivity.typeModel);
        // Only typeModel 0 and 1 are handled; any other value leaves menuItemList empty and the
        // grid shows no entries.
        switch (ControlManageActivity.typeModel) {
            case 0:
                // Every branch starts from this one array and keeps a subset, matching each name
                // against the individual item strings to pick an icon.
                String[] menuNameArr = getResources().getStringArray(R.array.control_menu_rgb);
                NodeInfo nodeInfo = TelinkMeshApplication.getInstance().getMeshInfo().getDeviceByMeshAddress(ControlManageActivity.meshAddress);
                Log.e("nodeInfoT", "initMenu NodeInfo deviceModleType ====>" + nodeInfo);

                // The model type is lowercased before lookup here, while isGroupCheckModel passes
                // it unchanged.
                DevicTypeModelBean devicTypeModelBean = DeviceModel.getDeviceModel(nodeInfo.deviceModleType.toLowerCase());

                Log.e("test", "nodeInfo.deviceModleType==>" + nodeInfo.deviceModleType);
                // If the description matches none of the three constants, no branch runs and the
                // menu stays empty.
                if (CCT.equals(devicTypeModelBean.getDescr().trim())) {
                    Log.e("test", "initMenu NodeInfo deviceModleType CCT====>" + menuItemList.size());

                    // CCT devices keep only the cct and fx names; for an array holding all six
                    // item names this gives two entries, in array order.
                    for (String s : menuNameArr) {
                        MenuItem menuItem = new MenuItem();
                        menuItem.itemName = s;
                        if (menuItem.itemName.equals(getResources().getString(R.string.item_cct))) {
                            menuItem.resourcesId = R.drawable.ic_item_cct;
                            menuItemList.add(menuItem);
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_fx))) {
                            menuItem.resourcesId = R.drawable.ic_item_fx;
                            menuItemList.add(menuItem);
                        }
                    }
                } else if (RGB_CCT.equals(devicTypeModelBean.getDescr().trim())) {
                    // RGB+CCT adds every name in the array, including any that matches none of the
                    // six item strings; such an entry keeps whatever resourcesId MenuItem starts
                    // with.
                    for (String s : menuNameArr) {
                        MenuItem menuItem = new MenuItem();
                        menuItem.itemName = s;
                        if (menuItem.itemName.equals(getResources().getString(R.string.item_rgb))) {
                            menuItem.resourcesId = R.drawable.ic_item_rgbw;
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_hsi))) {
                            menuItem.resourcesId = R.drawable.ic_item_hsi;
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_cct))) {
                            menuItem.resourcesId = R.drawable.ic_item_cct;
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_colorchip))) {
                            menuItem.resourcesId = R.drawable.ic_tem_colorchip;
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_fx))) {
                            menuItem.resourcesId = R.drawable.ic_item_fx;
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_colorpicker))) {
                            menuItem.resourcesId = R.mipmap.pick_carmer;
                        }
                        menuItemList.add(menuItem);
                    }
                } else if (RGB.equals(devicTypeModelBean.getDescr().trim())) {
                    // RGB devices keep rgb, hsi, colorchip, fx and colorpicker, dropping cct; each
                    // add sits inside its own match, so unknown names are skipped.
                    for (String s : menuNameArr) {
                        MenuItem menuItem = new MenuItem();
                        menuItem.itemName = s;
                        if (menuItem.itemName.equals(getResources().getString(R.string.item_rgb))) {
                            menuItem.resourcesId = R.drawable.ic_item_rgbw;
                            menuItemList.add(menuItem);
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_hsi))) {
                            menuItem.resourcesId = R.drawable.ic_item_hsi;
                            menuItemList.add(menuItem);
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_colorchip))) {
                            menuItem.resourcesId = R.drawable.ic_tem_colorchip;
                            menuItemList.add(menuItem);
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_fx))) {
                            menuItem.resourcesId = R.drawable.ic_item_fx;
                            menuItemList.add(menuItem);
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_colorpicker))) {
                            menuItem.resourcesId = R.mipmap.pick_carmer;
                            menuItemList.add(menuItem);
                        }
                    }
                }

                break;
            case 1:
                // For a group the entries depend on which model descriptions occur among its
                // nodes, so the combined checks come first and more specific mixes must stay ahead
                // of single-model checks in this chain.
                String[] menuArr = getResources().getStringArray(R.array.control_menu_rgb);
                // All three models present leaves only fx. Each isGroupCheckModel call fetches the
                // group's nodes again and scans them, so one pass through this chain can scan the
                // group many times.
                if (isGroupCheckModel(CCT) && isGroupCheckModel(RGB_CCT) && isGroupCheckModel(RGB)) {
                    for (String s : menuArr) {
                        MenuItem menuItem = new MenuItem();
                        menuItem.itemName = s;
                        if (menuItem.itemName.equals(getResources().getString(R.string.item_fx))) {
                            menuItem.resourcesId = R.drawable.ic_item_fx;
                            menuItemList.add(menuItem);
                        }
                    }
                } else if (isGroupCheckModel(CCT) && isGroupCheckModel(RGB_CCT)) {
                    for (String s : menuArr) {
                        MenuItem menuItem = new MenuItem();
                        menuItem.itemName = s;
                        if (menuItem.itemName.equals(getResources().getString(R.string.item_fx))) {
                            menuItem.resourcesId = R.drawable.ic_item_fx;
                            menuItemList.add(menuItem);
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_cct))) {
                            menuItem.resourcesId = R.drawable.ic_item_cct;
                            menuItemList.add(menuItem);
                        }
                    }
                } else if (isGroupCheckModel(CCT) && isGroupCheckModel(RGB)) {
                    for (String s : menuArr) {
                        MenuItem menuItem = new MenuItem();
                        menuItem.itemName = s;
                        if (menuItem.itemName.equals(getResources().getString(R.string.item_fx))) {
                            menuItem.resourcesId = R.drawable.ic_item_fx;
                            menuItemList.add(menuItem);
                        }
                    }
                } else if (isGroupCheckModel(RGB_CCT) && isGroupCheckModel(RGB)) {
                    for (String s : menuArr) {
                        MenuItem menuItem = new MenuItem();
                        menuItem.itemName = s;
                        if (menuItem.itemName.equals(getResources().getString(R.string.item_rgb))) {
                            menuItem.resourcesId = R.drawable.ic_item_rgbw;
                            menuItemList.add(menuItem);
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_hsi))) {
                            menuItem.resourcesId = R.drawable.ic_item_hsi;
                            menuItemList.add(menuItem);
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_colorchip))) {
                            menuItem.resourcesId = R.drawable.ic_tem_colorchip;
                            menuItemList.add(menuItem);
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_fx))) {
                            menuItem.resourcesId = R.drawable.ic_item_fx;
                            menuItemList.add(menuItem);
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_colorpicker))) {
                            menuItem.resourcesId = R.mipmap.pick_carmer;
                            menuItemList.add(menuItem);
                        }
                    }

                } else if (isGroupCheckModel(RGB_CCT)) {
                    for (String s : menuArr) {
                        MenuItem menuItem = new MenuItem();
                        menuItem.itemName = s;
                        if (menuItem.itemName.equals(getResources().getString(R.string.item_rgb))) {
                            menuItem.resourcesId = R.drawable.ic_item_rgbw;
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_hsi))) {
                            menuItem.resourcesId = R.drawable.ic_item_hsi;
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_cct))) {
                            menuItem.resourcesId = R.drawable.ic_item_cct;
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_colorchip))) {
                            menuItem.resourcesId = R.drawable.ic_tem_colorchip;
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_fx))) {
                            menuItem.resourcesId = R.drawable.ic_item_fx;
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_colorpicker))) {
                            menuItem.resourcesId = R.mipmap.pick_carmer;
                        }
                        menuItemList.add(menuItem);
                    }
                } else if (isGroupCheckModel(RGB)) {
                    for (String s : menuArr) {
                        MenuItem menuItem = new MenuItem();
                        menuItem.itemName = s;
                        if (menuItem.itemName.equals(getResources().getString(R.string.item_rgb))) {
                            menuItem.resourcesId = R.drawable.ic_item_rgbw;
                            menuItemList.add(menuItem);
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_hsi))) {
                            menuItem.resourcesId = R.drawable.ic_item_hsi;
                            menuItemList.add(menuItem);
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_colorchip))) {
                            menuItem.resourcesId = R.drawable.ic_tem_colorchip;
                            menuItemList.add(menuItem);
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_fx))) {
                            menuItem.resourcesId = R.drawable.ic_item_fx;
                            menuItemList.add(menuItem);
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_colorpicker))) {
                            menuItem.resourcesId = R.mipmap.pick_carmer;
                            menuItemList.add(menuItem);
                        }
                    }

                } else if (isGroupCheckModel(CCT)) {
                    for (String s : menuArr) {
                        MenuItem menuItem = new MenuItem();
                        menuItem.itemName = s;
                        if (menuItem.itemName.equals(getResources().getString(R.string.item_cct))) {
                            menuItem.resourcesId = R.drawable.ic_item_cct;
                            menuItemList.add(menuItem);
                        } else if (menuItem.itemName.equals(getResources().getString(R.string.item_fx))) {
                            menuItem.resourcesId = R.drawable.ic_item_fx;
                            menuItemList.add(menuItem);
                        }
                    }
                }
                break;
        }
    }


    /**
     * Returns true as soon as one node in the group has the given trimmed description, so mixed
     * groups answer true for several models; an empty group returns false.
     */
    private boolean isGroupCheckModel(String isModle) {
        boolean isCheck = false;
        // Here meshAddress is treated as a group address, unlike case 0 where it selects one
        // device.
        List<NodeInfo> nodeInfos = TelinkMeshApplication.getInstance().getMeshInfo().getNodesByGroup(ControlManageActivity.meshAddress);
        for (NodeInfo nodeInfo : nodeInfos) {
            Log.i("test", nodeInfo.deviceModleType + "=====");
            // deviceModleType is passed as stored, without the lowercasing applied in the
            // single-device path.
            DevicTypeModelBean devicTypeModelBean = DeviceModel.getDeviceModel(nodeInfo.deviceModleType);
            if (isModle.equals(devicTypeModelBean.getDescr().trim())) {
                isCheck = true;
                break;
            }
        }
        return isCheck;
    }

    private void initView(View view) {
        Log.e("test", "initView ====>" + menuItemList.size());
        mGridview = (GridView) view.findViewById(R.id.menu_gridview);
        // The adapter receives the same list object that initMenu filled and that the click
        // listener reads.
        lorretoControlMenuAdapter = new LorretoControlMenuAdapter(getContext(), menuItemList);
        mGridview.setAdapter(lorretoControlMenuAdapter);
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position reported by the grid indexes the same list given to the adapter, so
                // the entry here matches the one drawn at that cell.
                MenuItem item = menuItemList.get(position);
                // The mesh message is sent with the item name before the fragment switch, for
                // every tapped entry, including names that match no fragment below.
                ControlManageActivity.mInstance.sendMeshMessage(item.itemName);
                // The fragment is chosen by comparing the entry's name with each item string; a
                // name matching none leaves the current fragment shown.
                if (item.itemName.equals(getResources().getString(R.string.item_rgb))) {
                    ControlManageActivity.mInstance.showFragment(ControlManageActivity.fragmentListData.getmRgbFragment());
                } else if (item.itemName.equals(getResources().getString(R.string.item_hsi))) {
                    ControlManageActivity.mInstance.showFragment(ControlManageActivity.fragmentListData.getmHSIFragment());
                } else if (item.itemName.equals(getResources().getString(R.string.item_cct))) {
                    ControlManageActivity.mInstance.showFragment(ControlManageActivity.fragmentListData.getmCCTFragment());
                } else if (item.itemName.equals(getResources().getString(R.string.item_colorchip))) {
                    ControlManageActivity.mInstance.showFragment(ControlManageActivity.fragmentListData.getmColorchipFragment());
                } else if (item.itemName.equals(getResources().getString(R.string.item_fx))) {
                    ControlManageActivity.mInstance.showFragment(ControlManageActivity.fragmentListData.getmFxFragment());
                } else if (item.itemName.equals(getResources().getString(R.string.item_colorpicker))) {
                    ControlManageActivity.mInstance.showFragment(ControlManageActivity.fragmentListData.getPickColorFragment());
                }
                // The position is stored even when no fragment matched, and onResume reads it back
                // to re-highlight the same cell.
                SharedPreferenceUtil.saveSharedIntValue(getContext(), SELECT_MODEL, position);
                // Highlights the tapped cell now; onResume repeats this with the saved value when
                // the fragment returns.
                lorretoControlMenuAdapter.sleeckMenuItem(position);
            }
        });
    }
}
