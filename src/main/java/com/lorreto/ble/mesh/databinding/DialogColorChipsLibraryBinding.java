/*
 * Binds the dialog_color_chips_library layout: a top menu, a search row with an edit field and
 * icon, a sort block with brand, colour-sort and number-sort labels, the chip list, an included
 * title and a top line. commonTitle and vTopLine may be null because bind does not require them.
 * Every other view is required, and the first one missing ends bind with a NullPointerException
 * naming it.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.CancelAfterDeleteREditText;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class DialogColorChipsLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopMenu;

  /**
   * Null when the tree has no common_title view. Otherwise it is a nested binding over that
   * subtree, so callers must check for null before using it.
   */
  @Nullable
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final CancelAfterDeleteREditText etSearch;

  @NonNull
  public final RLinearLayout llSearch;

  @NonNull
  public final RLinearLayout rlSortBlock;

  @NonNull
  public final RecyclerView rvColorChips;

  @NonNull
  public final RTextView tvBrand;

  @NonNull
  public final RTextView tvColorSort;

  @NonNull
  public final RTextView tvNumberSort;

  @NonNull
  public final RImageView tvSearchIcon;

  /**
   * Null whenever v_top_line is absent from the inflated tree, because bind never rejects its
   * absence.
   */
  @Nullable
  public final RView vTopLine;

  private DialogColorChipsLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopMenu, @Nullable TitleCommonViewBinding commonTitle,
      @NonNull CancelAfterDeleteREditText etSearch, @NonNull RLinearLayout llSearch,
      @NonNull RLinearLayout rlSortBlock, @NonNull RecyclerView rvColorChips,
      @NonNull RTextView tvBrand, @NonNull RTextView tvColorSort, @NonNull RTextView tvNumberSort,
      @NonNull RImageView tvSearchIcon, @Nullable RView vTopLine) {
    this.rootView = rootView;
    this.clTopMenu = clTopMenu;
    this.commonTitle = commonTitle;
    this.etSearch = etSearch;
    this.llSearch = llSearch;
    this.rlSortBlock = rlSortBlock;
    this.rvColorChips = rvColorChips;
    this.tvBrand = tvBrand;
    this.tvColorSort = tvColorSort;
    this.tvNumberSort = tvNumberSort;
    this.tvSearchIcon = tvSearchIcon;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorChipsLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorChipsLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent if one is given, but the view is attached only below and
    // only on request. attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.dialog_color_chips_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorChipsLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Required lookups break out with id still naming the missing view, and the code after the
    // block turns that id into the exception message.
    missingId: {
      id = R.id.cl_top_menu;
      ConstraintLayout clTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (clTopMenu == null) {
        break missingId;
      }

      // common_title is optional. When found it is wrapped by TitleCommonViewBinding.bind, and
      // when absent the field becomes null and the search goes on. The next lookup overwrites id
      // before any break, so this id never reaches the error path.
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      TitleCommonViewBinding binding_commonTitle;
      if (commonTitle != null) {
        binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);
      } else {
        binding_commonTitle = null;
      }

      id = R.id.et_search;
      CancelAfterDeleteREditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      RLinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl_sort_block;
      RLinearLayout rlSortBlock = ViewBindings.findChildViewById(rootView, id);
      if (rlSortBlock == null) {
        break missingId;
      }

      id = R.id.rv_color_chips;
      RecyclerView rvColorChips = ViewBindings.findChildViewById(rootView, id);
      if (rvColorChips == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      RTextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_color_sort;
      RTextView tvColorSort = ViewBindings.findChildViewById(rootView, id);
      if (tvColorSort == null) {
        break missingId;
      }

      id = R.id.tv_number_sort;
      RTextView tvNumberSort = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberSort == null) {
        break missingId;
      }

      id = R.id.tv_search_icon;
      RImageView tvSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchIcon == null) {
        break missingId;
      }

      // Looked up last and never checked, so a missing v_top_line leaves vTopLine null instead of
      // throwing.
      id = R.id.v_top_line;
      RView vTopLine = ViewBindings.findChildViewById(rootView, id);

      return new DialogColorChipsLibraryBinding((ConstraintLayout) rootView, clTopMenu,
          binding_commonTitle, etSearch, llSearch, rlSortBlock, rvColorChips, tvBrand, tvColorSort,
          tvNumberSort, tvSearchIcon, vTopLine);
    }
    // Reached only by a break, so id here always names a required view, for example R.id.tv_brand
    // when the lookups stop at that label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
