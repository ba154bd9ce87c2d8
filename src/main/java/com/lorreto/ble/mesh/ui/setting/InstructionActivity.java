/*
 * Builds a scrollable instruction guide at runtime inside containerLayout: a bold heading, a
 * clickable table of contents from instruction_array, then for each section a bold title followed
 * by a MyViewPager of image pages. onCreate runs initView, which wires the buttons and scroll
 * listener and reads the inflater and screen size, before initData fills the layout. addTipsView
 * runs before addViewPager so the contents sit above the sections. Section titles are collected in
 * tipViewList, which a contents click uses to scroll to its section. A home button appears while
 * scrolling, hides after five idle seconds, and jumps back to the top.
 */
package com.lorreto.ble.mesh.ui.setting;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.BaseActivity;
import com.lorreto.ble.mesh.ui.widget.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InstructionActivity extends BaseActivity{

    private LayoutInflater lf = null;
    private LinearLayout containerLayout;
    private ViewPager myViewPager;
    private ViewPager myViewPager01;
    /**
     * Maps a section key (0..10) to the drawable ids shown as that section's pages; filled in
     * initData before addViewPager reads it.
     */
    private Map<Integer,List<Integer>> datas = new HashMap<>();
    private int widthPixels = 0;
    private int heightPixels = 0;
    private Button home_btn;
    /**
     * Created with the activity on the main thread, so the hide runnable runs on the main looper.
     */
    private Handler handler = new Handler();
    private ScrollView myscrollView;
    private Button close_btn;
    private int[] positionArray = new int[11];
    private List<Integer> list01 = new ArrayList<>();
    private List<Integer> list02 = new ArrayList<>();
    private List<Integer> list03 = new ArrayList<>();
    private List<Integer> list04 = new ArrayList<>();
    private List<Integer> list05 = new ArrayList<>();
    private List<Integer> list06 = new ArrayList<>();
    private List<Integer> list07 = new ArrayList<>();
    private List<Integer> list08 = new ArrayList<>();
    private List<Integer> list09 = new ArrayList<>();
    private List<Integer> list10 = new ArrayList<>();
    private List<Integer> list11 = new ArrayList<>();

    /**
     * Section title views in the order addViewPager appends them; a contents entry tagged i
     * scrolls to element i, so list index must match section key.
     */
    private List<View> tipViewList = new ArrayList<>();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        initView();
        initData();

    }


    private void initTitleNav(){
        setTitle(getResources().getString(R.string.select_language_text));
        Toolbar toolbar = (Toolbar) findViewById(R.id.title_bar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                InstructionActivity.this.finish();
            }
        });
    }

    private void initView(){
        myscrollView = findViewById(R.id.myscrollView);
        home_btn = findViewById(R.id.home_btn);
        home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myscrollView.scrollTo(0,0);
            }
        });

        close_btn = findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InstructionActivity.this.finish();
            }
        });


        containerLayout = (LinearLayout) findViewById(R.id.containerLayout);
        getLayoutInflater();
        // lf and heightPixels set here are read by addTipsView and addViewPager, which is why
        // initView has to run before initData.
        lf = LayoutInflater.from(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;


        myscrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("test","scrollY===>" + scrollY + "||oldScrollY===>" + oldScrollY);
                // Every scroll event cancels the pending hide and reschedules it, so the button
                // disappears only 5000 ms after the last scroll.
                handler.removeCallbacks(runnable);
                if (home_btn.getVisibility() == View.GONE){
                    home_btn.setVisibility(View.VISIBLE);
                }
                handler.postDelayed(runnable,5000);

            }
        });

    }


    private void initData(){
        addTipsView();

        // Key n pairs with instruction_array entry n, so that array needs at least 11 entries or
        // tipsArray[position] in addViewPager throws.
        list01.add(R.mipmap.instruction_1);
        datas.put(0,list01);

        list02.add(R.mipmap.instruction_2);
        list02.add(R.mipmap.instruction_2_1);
        datas.put(1,list02);

        list03.add(R.mipmap.instruction_3);
        list03.add(R.mipmap.instruction_3_1);
        datas.put(2,list03);

        list04.add(R.mipmap.instruction_4);
        list04.add(R.mipmap.instruction_4_1);
        list04.add(R.mipmap.instruction_4_2);
        datas.put(3,list04);


        list05.add(R.mipmap.instruction_5);
        list05.add(R.mipmap.instruction_5_1);
        datas.put(4,list05);


        list06.add(R.mipmap.instruction_6);
        datas.put(5,list06);

        list07.add(R.mipmap.instruction_7);
        list07.add(R.mipmap.instruction_7_1);
        datas.put(6,list07);


        list08.add(R.mipmap.instruction_8);
        datas.put(7,list08);


        list09.add(R.mipmap.instruction_9);
        datas.put(8,list09);


        list10.add(R.mipmap.instruction_10);
        datas.put(9,list10);


        list11.add(R.mipmap.instruction_11);
        list11.add(R.mipmap.instruction_11_1);
        datas.put(10,list11);

        addViewPager();

        }


    private void init(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

    }

    private void addTipsView(){
      String[] tipsArray = getResources().getStringArray(R.array.instruction_array);

        TextView tips_tv = new TextView(this);
        tips_tv.setTextColor(getResources().getColor(R.color.black));
        tips_tv.setTextSize(20);
        tips_tv.setText(R.string.instruction_tips_text);
        tips_tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        LinearLayout.LayoutParams lp01 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        containerLayout.addView(tips_tv,lp01);

        for (int i=0;i < tipsArray.length;i++){
           // Inflated without a parent, so the root's own layout params are dropped and lp
           // supplies them on addView.
           View view =  lf.inflate(R.layout.instrucyion_title_view,null);
           TextView name_tv = (TextView)view.findViewById(R.id.name_tv);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
            lp.topMargin = 10;
            name_tv.setText(tipsArray[i]);
            // The tag carries the entry's index so one handler shape can find its section.
            name_tv.setTag(i);
            name_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getY is read at click time, after layout, giving the title's current offset
                    // inside containerLayout; the tag must be below tipViewList's size.
                    int scrollPostion = (int)v.getTag();
                    Log.i("test","scrollPostion===>" + tipViewList.get(scrollPostion).getY());
                    myscrollView.scrollTo(0,(int)tipViewList.get(scrollPostion).getY());
                }
            });
            containerLayout.addView(view,lp);
        }
    }

    private void addViewPager(){

        String[] tipsArray = getResources().getStringArray(R.array.instruction_array);
        // Each key appends a title and then its pager, in the map's iteration order, which also
        // fixes tipViewList's order.
        Iterator<Integer> iterator = datas.keySet().iterator();
        while (iterator.hasNext()){
            int position = iterator.next();
          LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
          llLayoutParams.topMargin =50;
          llLayoutParams.leftMargin = 20;
            final TextView tipTV = new TextView(this);
            tipTV.setTextColor(getResources().getColor(R.color.black));
            tipTV.setTextSize(14);
            tipTV.setText(tipsArray[position]);
            tipTV.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            containerLayout.addView(tipTV,llLayoutParams);
            tipViewList.add(tipTV);
          positionArray[position] = (int)tipTV.getY();


            MyViewPager myViewPager = new MyViewPager(this);
            // Each pager is full width and 70% of screen height: with heightPixels 2000 that is
            // (int)(2000 * 0.7) = 1400 px.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(heightPixels * 0.7));
            lp.topMargin = 10;
            lp.bottomMargin = 100;
            containerLayout.addView(myViewPager,lp);

            List<Integer> list = datas.get(position);

            List<View> views = new ArrayList<>();
            // One inflated page per image id, so key 3, holding three images, gets a three-page
            // pager.
            for (int i = 0; i < list.size();i++){
              View pageView =  lf.inflate(R.layout.page_view,null);
              ImageView imageView = pageView.findViewById(R.id.page_view_item);
              imageView.setImageResource(list.get(i));
              views.add(pageView);
            }

            myViewPager.setPageView(views);
        }



    }

    /**
     * Field initializers run at construction, before onCreate attaches the scroll listener, so
     * runnable is already set when posted or removed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            home_btn.setVisibility(View.GONE);
            }
    };




}
