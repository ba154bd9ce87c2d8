package com.lorreto.ble.mesh.ui.control.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

/**
 * A LinearLayout that keeps one RadioButton checked among buttons placed directly inside it or
 * nested at any depth in child ViewGroups. mCheckedId holds the selected id.
 */
public class FlowRadioGroup extends LinearLayout {
	/**
	 * -1 means no button is selected. onFinishInflate, addView and check all test for it.
	 */
	private int mCheckedId = -1;

	private OnCheckedChangeListener mOnCheckedChangeListener;
	/**透传层主动的子控属性改变回调*/
	private CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener;

	/**
	 * Set while this class checks or unchecks a button itself, so CheckedStateTracker ignores the
	 * callbacks those calls cause instead of re-entering.
	 */
	private boolean mProtectFromCheckedChange = false;

	/**透传层角色*/
	private PassThroughHierarchyChangeListener mPassThroughListener;
	/**子控RadioButton列表*/
	private final ArrayList<RadioButton> radioButtons=new ArrayList<RadioButton>();

	public FlowRadioGroup(Context context) {
		super(context);
		// Only the code-created instance is forced vertical. The XML constructor keeps the
		// orientation given in attributes.
		setOrientation(VERTICAL);
		init();
	}

	public FlowRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**该方法在构造方法中被调用*/
	private void init() {
		mChildOnCheckedChangeListener = new CheckedStateTracker();
		mPassThroughListener = new PassThroughHierarchyChangeListener();
		// Calls super directly because this class's own override only stores a user listener
		// inside the pass-through.
		super.setOnHierarchyChangeListener(mPassThroughListener);
	}

	/**
	 * {@inheritDoc} 继承过来的方法
	 */
	@Override
	public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
		// the user listener is delegated to our pass-through listener
		mPassThroughListener.mOnHierarchyChangeListener = listener;
	}

	/**
	 * {@inheritDoc} 继承过来的方法
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// checks the appropriate radio button as requested in the XML file
		if (mCheckedId != -1) {
			// Checking the button would fire CheckedStateTracker. The flag suppresses that, and
			// setCheckedId then notifies the listener exactly once.
			mProtectFromCheckedChange = true;
			setCheckedStateForView(mCheckedId, true);
			mProtectFromCheckedChange = false;
			setCheckedId(mCheckedId);
		}
	}

	/**
	 * 被addView，触发chang事件---->radio被check回调设置变量mCheckedId
	 *
	 * */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Runs before super.addView, so the selection is settled before onChildViewAdded attaches
		// the change listener. A child added already checked becomes the selection and unchecks
		// the previous one. Entries in radioButtons follow add order and are removed again when
		// their child is removed.
		if (child instanceof RadioButton) {
			final RadioButton button = (RadioButton) child;
			//保存list
			radioButtons.add(button);
			if (button.getId() == View.NO_ID) {
				// the user didn't specify a specific id for this list item
				button.setId(button.hashCode());
			}
			if (button.isChecked()) {
				mProtectFromCheckedChange = true;
				if (mCheckedId != -1) {
					setCheckedStateForView(mCheckedId, false);
				}
				mProtectFromCheckedChange = false;
				setCheckedId(button.getId());
			}
		}else if(child instanceof ViewGroup){
			// Only buttons already inside the nested group at this moment are collected. Buttons
			// added to that group later are not tracked.
			setCheckedView((ViewGroup) child);
		}
		super.addView(child, index, params);
	}


	/**
	 *
	 * 非addView直接添加控件 如果是ViewGroup 需要拿到所有的RadioButton 进行添加
	 *
	 */
	private void setCheckedView(ViewGroup button) {
		// Depth-first walk that appends every RadioButton under the group to radioButtons in
		// layout order. A checked one takes over the selection, as in addView.
		int childCount = button.getChildCount();
		for(int i=0;i<childCount;i++){
			if(button.getChildAt(i) instanceof RadioButton){
				final RadioButton mradio = (RadioButton) button.getChildAt(i);
				radioButtons.add(mradio);
				if (mradio.getId() == View.NO_ID) {
					mradio.setId(mradio.hashCode());
				}
				if (mradio.isChecked()) {
					mProtectFromCheckedChange = true;
					if (mCheckedId != -1) {
						setCheckedStateForView(mCheckedId, false);
					}
					mProtectFromCheckedChange = false;
					setCheckedId(mradio.getId());
				}
			}else if(button.getChildAt(i) instanceof ViewGroup){
				setCheckedView((ViewGroup) button.getChildAt(i));
			}
		}
	}

	/**
	 * 设置每个RadioButton的 changelistion
	 * */

	private void setCheckedId(ViewGroup button) {
		// Id-less buttons get their hashCode as id, so findViewById and mCheckedId can address
		// them. Their changes are routed to CheckedStateTracker.
		int childCount = button.getChildCount();
		for (int i = 0; i < childCount; i++) {
			if (button.getChildAt(i) instanceof RadioButton) {
				final RadioButton mradio = (RadioButton) button.getChildAt(i);
				if (mradio.getId() == View.NO_ID) {
					// the user didn't specify a specific id for this list item
					mradio.setId(mradio.hashCode());
				}
				mradio.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
			} else if (button.getChildAt(i) instanceof ViewGroup) {
				setCheckedId((ViewGroup) button.getChildAt(i));
			}
		}
	}

	/**
	 * 在flowlayout中在获取radioButton
	 * */

	public RadioButton  findRadioButton(ViewGroup button){
		// Scans children in order. At the first nested ViewGroup it returns that group's result,
		// which can be null even if a button came before it. Otherwise it returns the last direct
		// RadioButton, or null.
		RadioButton mradio = null;
		int childCount = button.getChildCount();
		for(int i=0;i<childCount;i++){
			if(button.getChildAt(i) instanceof RadioButton){
				mradio = (RadioButton) button.getChildAt(i);
			}else if(button.getChildAt(i) instanceof ViewGroup){
				mradio = findRadioButton((ViewGroup) button.getChildAt(i));
				this.findRadioButton((ViewGroup) button.getChildAt(i));
				return mradio;
			}
		}
		return mradio;
	}

	/**
	 * Detaches every RadioButton under the group from this group's listener and list.
	 */
	private void releaseRadioButtons(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View view = group.getChildAt(i);
			if (view instanceof RadioButton) {
				((RadioButton) view).setOnCheckedChangeListener(null);
				radioButtons.remove(view);
			} else if (view instanceof ViewGroup) {
				releaseRadioButtons((ViewGroup) view);
			}
		}
	}

	public int getRadioButtonCount(){
		return radioButtons.size();
	}

	/**
	 * position counts in add order. An out-of-range value throws IndexOutOfBoundsException.
	 */
	public RadioButton getRadioButton(int position){
		return radioButtons.get(position);
	}

	/**
	 * 选中传入ID的的RadioButton、取消选中之前选中的的RadioButton
	 * */

	public void check(int id) {
		// don't even bother
		if (id != -1 && (id == mCheckedId)) {
			return;
		}

		// Except when clearing, check never assigns mCheckedId itself. It only flips button
		// states, and CheckedStateTracker then sets mCheckedId to the id of whichever button reported.
		if (mCheckedId != -1) {
			//false 不处于选中状态
			setCheckedStateForView(mCheckedId, false);
		}

		if (id != -1) {
			//true 处于选中状态
			setCheckedStateForView(id, true);
		} else {
			setCheckedId(-1);
		}
	}

	/**
	 * The only writer of mCheckedId. It notifies the listener on every call, even when the id is
	 * unchanged.
	 */
	private void setCheckedId(int id) {
		mCheckedId = id;
		if (mOnCheckedChangeListener != null) {
			mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
		}
	}

	/**
	 * 根据index让对应的RadioButton选中
	 * */
	public void setRadioButtonsCheckedByIndex(int index){
		Log.e("testFx","index===>"+index);
		// Indexes radioButtons in add order and throws if out of range. The previous button is
		// unchecked by CheckedStateTracker when this one reports its change.
		setCheckedStateForView(radioButtons.get(index).getId(), true);
	}

	/**
	 * findViewById searches the whole subtree, so nested buttons are reached. Ids that are not
	 * found or are not RadioButtons are ignored.
	 */
	private void setCheckedStateForView(int viewId, boolean checked) {
		View checkedView = findViewById(viewId);
		if (checkedView != null && checkedView instanceof RadioButton) {
			((RadioButton) checkedView).setChecked(checked);
		}
	}

	public int getCheckedRadioButtonId() {
		return mCheckedId;
	}

	public void clearCheck() {
		check(-1);
	}

	/**
	 * mChildOnCheckedChangeListener(真正的)对象响应的回调的参数
	 */
	public interface OnCheckedChangeListener {
		/**
		 * radio被check的回调
		 * */
		public void onCheckedChanged(FlowRadioGroup group, int checkedId);
	}

	/**
	 * 设置RadioGroup中的每个真实的RadioButton被选择时候回调对象注入
	 * */

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		mOnCheckedChangeListener = listener;
	}

	/**
	 * 将用于RadioGroup的布局参数转换
	 *
	 * */
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Using this LayoutParams type lets XML children omit layout_width or layout_height.
		return new FlowRadioGroup.LayoutParams(getContext(), attrs);
	}

	/**
	 * 检测layoutparams是否为FlowRadioGroup.LayoutParams
	 * */

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Params of any other type are regenerated before the child is added.
		return p instanceof FlowRadioGroup.LayoutParams;
	}

	@Override
	protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
		return new FlowRadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 子RadioButton选中状态变化的监听
	 */
	private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
		/**RadioButton发生改变的回调*/
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			// Skips callbacks caused by this class's own check or uncheck calls.
			if (mProtectFromCheckedChange) {
				return;
			}

			// Unchecking the old button fires this listener again, and the flag swallows that
			// nested call.
			mProtectFromCheckedChange = true;
			if (mCheckedId != -1) {
				//取消之前选中的对象
				setCheckedStateForView(mCheckedId, false);
			}
			mProtectFromCheckedChange = false;

			//获得当前选中的RadioButton的ID
			int id = buttonView.getId();
			// Uses the reporting button's id whether it became checked or unchecked.
			setCheckedId(id);
		}
	}

	/**
	 * <p>
	 * A {@link ViewGroup.OnHierarchyChangeListener} placed in-between and
	 * the user-defined
	 * {@link ViewGroup.OnHierarchyChangeListener} listener, if any, if
	 * the listener is set later on the RadioGroup</p>
	 * <p>
	 * Class for internal use</p>
	 */
	private class PassThroughHierarchyChangeListener implements
			ViewGroup.OnHierarchyChangeListener {

		//用户设置的层级变化监听
		private ViewGroup.OnHierarchyChangeListener mOnHierarchyChangeListener;

		/**
		 *
		 * {@inheritDoc}
		 * <ul>
		 * <li>当子Item被添加时，为其中的RadioButton设置
		 * {@link CompoundButton.OnCheckedChangeListener}（控件被选中的回调）；</li>
		 * <li>调用用户设置的
		 * {@link ViewGroup.OnHierarchyChangeListener#onChildViewAdded(View, View)}</li>
		 * </ul>
		 *
		 */
		public void onChildViewAdded(View parent, View child) {
			// Only direct children are wired here. For a ViewGroup child, the buttons already
			// inside it are wired recursively.
			if (parent == FlowRadioGroup.this && child instanceof RadioButton) {
				int id = child.getId();
				// the user didn't specify a specific id for this list item
				if (id == View.NO_ID) {
					id = child.hashCode();
					child.setId(id);
				}
				((RadioButton) child).setOnCheckedChangeListener(mChildOnCheckedChangeListener);
			}else if (parent == FlowRadioGroup.this && child instanceof ViewGroup) {
				setCheckedId((ViewGroup) child);
			}
			//非空执行
			if (mOnHierarchyChangeListener != null) {
				mOnHierarchyChangeListener.onChildViewAdded(parent, child);
			}
		}

		/**
		 *
		 * {@inheritDoc}
		 * <ul>
		 * <li>
		 * 调用{@link ViewGroup.OnHierarchyChangeListener#onChildViewRemoved(View, View)} for any
		 * user-defined listener.</li>
		 * </ul>
		 */
		public void onChildViewRemoved(View parent, View child) {
			if (parent == FlowRadioGroup.this && child instanceof RadioButton) {
				((RadioButton) child).setOnCheckedChangeListener(null);
				radioButtons.remove(child);
			}else if(parent == FlowRadioGroup.this && child instanceof ViewGroup){
				// Every button in that group loses its listener and leaves radioButtons.
				RadioButton findRadioButton = findRadioButton((ViewGroup) child);
				if (findRadioButton != null) {
					findRadioButton.setOnCheckedChangeListener(null);
				}
				releaseRadioButtons((ViewGroup) child);
			}
			if (mOnHierarchyChangeListener != null) {
				mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
			}
		}
	}


	/**
	 *
	 * Class for internal use
	 * <p>
	 * 未设置width或height属性时默认为WRAP_CONTENT
	 */
	public static class LayoutParams extends LinearLayout.LayoutParams {

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(int w, int h) {
			super(w, h);
		}

		public LayoutParams(int w, int h, float initWeight) {
			super(w, h, initWeight);
		}

		public LayoutParams(ViewGroup.LayoutParams p) {
			super(p);
		}

		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}

		/**
		 * A missing width or height becomes WRAP_CONTENT instead of the exception the base
		 * implementation raises.
		 */
		@Override
		protected void setBaseAttributes(TypedArray a,
										 int widthAttr, int heightAttr) {

			if (a.hasValue(widthAttr)) {
				width = a.getLayoutDimension(widthAttr, "layout_width");
			} else {
				width = WRAP_CONTENT;
			}

			if (a.hasValue(heightAttr)) {
				height = a.getLayoutDimension(heightAttr, "layout_height");
			} else {
				height = WRAP_CONTENT;
			}
		}
	}

}
