/*
 * Main screen that shows six fragments in a NoScrollViewPager and changes pages only through
 * radio-button clicks, which onViewClicked and setStore map to page indices. initView sizes a
 * placeholder view to the status bar height and builds the pages. initEvent then asks for storage,
 * camera and location permissions and resets the placeholder whenever a page is selected.
 * Permission dialog results are forwarded to EasyPermissions, and the back key exits only on a
 * second press within two seconds.
 */
package com.yd.ggj.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.PrefsUtil;
import com.yd.common.adapter.MainAdapter;
import com.yd.common.custom.NoScrollViewPager;
import com.yd.common.ui.BaseActivity;
import com.yd.ggj.R;
import com.yd.ggj.fragment.ClassifyFragment;
import com.yd.ggj.fragment.HomeFragment;
import com.yd.ggj.fragment.MineFragment;
import com.yd.ggj.fragment.SendFragment;
import com.yd.ggj.fragment.ShoppingCartFragment;
import com.yd.ggj.fragment.StoreFragment;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    @BindView(R.id.vp_main)
    NoScrollViewPager vpMain;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_store)
    RadioButton rbStore;
    @BindView(R.id.view)
    View view;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    HomeFragment homeFragment;
    ClassifyFragment classifyFragment;
    SendFragment sendFragment;
    StoreFragment storeFragment;
    ShoppingCartFragment shoppingCartFragment;
    MineFragment mineFragment;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The placeholder height is set only on API 19 and up. On older versions it keeps its
        // layout height but still gets the background color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 状态栏占位控件的高度设为状态栏高度
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            linearParams.height = PrefsUtil.getStatusBarHeight(this);
            view.setLayoutParams(linearParams);
        }
        view.setBackgroundResource(R.color.main_color);
        hideState(true, true);

        rbHome.setChecked(true);

        homeFragment = new HomeFragment();
        classifyFragment = new ClassifyFragment();
        storeFragment = new StoreFragment();
        shoppingCartFragment = new ShoppingCartFragment();
        mineFragment = new MineFragment();
        sendFragment = new SendFragment();

        // The list order fixes the page indices: home 0, classify 1, send 2, store 3, mine 4,
        // cart 5.
        // onViewClicked and setStore rely on these numbers.
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(homeFragment);
        fragmentList.add(classifyFragment);
        fragmentList.add(sendFragment);
        fragmentList.add(storeFragment);
        fragmentList.add(mineFragment);
        fragmentList.add(shoppingCartFragment);

        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), fragmentList);
        vpMain.setAdapter(mainAdapter);
        vpMain.setCurrentItem(0, false);
        // With six pages, a limit of five keeps every fragment alive, so switching tabs never
        // recreates a page.
        vpMain.setOffscreenPageLimit(5);
    }

    @Override
    protected void initEvent() {
        requireSomePermission();
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs for every page, so each tab shows the same placeholder color and non-light
                // status bar icons, whichever page was selected.
                setAndroidNativeLightStatusBar(MainActivity.this, false);
                view.setBackgroundResource(R.color.main_color);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
    /**
     * These permissions are requested together in one dialog by requireSomePermission.
     */
    String[] perms={WRITE_EXTERNAL_STORAGE,CAMERA, ACCESS_FINE_LOCATION};
    private static final int PERMISSION_REQUEST_CODE=123;
    private void requireSomePermission() {
        // Only asks when at least one permission is missing. PERMISSION_REQUEST_CODE is the request
        // code passed back to the callbacks.
        if (!EasyPermissions.hasPermissions(this, perms)) {

            EasyPermissions.requestPermissions(
                    this, "申请权限",
                    PERMISSION_REQUEST_CODE, perms);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied with the same request code. Both callbacks are empty here.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;

    //双击退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check ignores auto-repeat events from a held back key, so holding the
        // key cannot count as the second press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Example: a press at time t shows the hint and records t. A press at t+1500 finishes the
        // activity and ends the process, while one at t+2500 shows the hint again and records the
        // new time.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Lets other code jump to the store page. setChecked does not fire the click listener, so the
     * page has to be switched here as well as the button.
     */
    public void setStore(){
        vpMain.setCurrentItem(3, false);
        rbStore.setChecked(true);
    }


    @OnClick({R.id.rb_home, R.id.rb_mine,R.id.rb_store,R.id.rb_cart,R.id.rb_class,R.id.rb_send})
    public void onViewClicked(View view) {
        // Only switches the page; the checked state of the radio buttons is left to the buttons
        // themselves.
        switch (view.getId()) {
            case R.id.rb_home:
                vpMain.setCurrentItem(0, false);
                break;
            case R.id.rb_class:
                vpMain.setCurrentItem(1, false);
                break;
            case R.id.rb_send:
                vpMain.setCurrentItem(2, false);
                break;
            case R.id.rb_store:
                vpMain.setCurrentItem(3, false);
                break;
            case R.id.rb_mine:
                vpMain.setCurrentItem(4, false);
                break;
            case R.id.rb_cart:
                vpMain.setCurrentItem(5, false);
                break;
        }
    }






}
