/*
 * Shows a supplier's details on two swipeable tabs: a basic-information page and a certification
 * page. initEventAndData sets the title and looks up the pager and tab strip, then calls
 * initInfoTypeItem. initInfoTypeItem builds both fragments from the launching Intent's "id" extra,
 * in the same order as the two tab titles, and hands both lists to HomeInfoAdapter. The adapter
 * pairs fragment i with title i. The view bound to R.id.black closes the activity.
 */
package com.next.mesh.classification;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.utils.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 供应商信息
 */
public class SupplierInformationActivity extends BaseActivity {

    /**
     * Assigned by SupplierInformationActivity_ViewBinding, so it is only usable after binding has
     * run.
     */
    @BindView(R.id.title)
    TextView title;

    /**
     * These two views are looked up with findViewById in initEventAndData rather than bound, so
     * they stay null until that method runs.
     */
    private XTabLayout tabLayout;
    private ViewPager vpInformation;
    private HomeInfoAdapter homeInfoAdapter;
    /**
     * titles and infoFragmentList are parallel: entry i of titles labels entry i of
     * infoFragmentList, and the adapter takes its page count from titles.
     */
    private List<String> titles;
    private List<BaseFragment> infoFragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_information;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        title.setText("供应商信息");
        vpInformation = findViewById(R.id.vp_information);
        tabLayout =  findViewById(R.id.tabLayout);
        initInfoTypeItem();
    }

    @OnClick({R.id.black})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            default:
                break;
        }
    }

    private void initInfoTypeItem() {
        titles = new ArrayList<>();
        infoFragmentList = new ArrayList<>();
        titles.add("基本信息");
        titles.add("认证信息");

        // Both fragments receive the same "id" extra, stored as their "type" argument, so both
        // pages request the same supplier; a missing extra is passed on as null.
        infoFragmentList.add(SupplierInformationBasicFragment.newInstance(getIntent().getStringExtra("id")));
        infoFragmentList.add(SupplierInformationCertificationFragment.newInstance(getIntent().getStringExtra("id")));

        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        //为TabLayout添加选项卡
        for (int i = 0 ; i < titles.size() ; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }

        homeInfoAdapter = new HomeInfoAdapter(getSupportFragmentManager(), infoFragmentList, titles);
        // A limit of 3 is more than the two pages, so once both fragments are created neither is
        // destroyed when the user swipes between them.
        vpInformation.setOffscreenPageLimit(3);
        vpInformation.setAdapter(homeInfoAdapter);
        tabLayout.setupWithViewPager(vpInformation);
    }

    /**
     * getCount reads the title list while getItem indexes the fragment list, so the two lists must
     * have the same length for every position to resolve.
     */
    class HomeInfoAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;
        private List<String> list;

        public HomeInfoAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> list) {
            super(fm);
            this.fragmentList = fragmentList;
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {

            return fragmentList.get(position);
        }

        @Override
        public int getCount() {

            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return list.get(position);
        }

        /**
         * Only delegates to the superclass.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
