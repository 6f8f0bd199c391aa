/*
 * Exercises the address list and its add/edit form under Robolectric against the test server. The
 * list is opened with a type extra, "0" to manage addresses and "1" to pick one. The form is
 * started for result with request code 10, and because Robolectric does not deliver results by
 * itself, save hands the form's result back to the list with receiveResult. Changes are checked on
 * the live list's rows and again on a freshly opened list, so what the server stored matches what
 * the screen showed. Two of the three tests log in as a newly registered phone, so their address
 * book starts empty.
 */
package com.yd.ggj;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.yd.ggj.activity.mine.AddAddressActivity;
import com.yd.ggj.activity.mine.AddressManageActivity;
import com.yd.ggj.model.AddressModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.yd.ggj.AppTestSupport.click;
import static com.yd.ggj.AppTestSupport.logIn;
import static com.yd.ggj.AppTestSupport.pickRegion;
import static com.yd.ggj.AppTestSupport.register;
import static com.yd.ggj.AppTestSupport.rows;
import static com.yd.ggj.AppTestSupport.settle;
import static com.yd.ggj.AppTestSupport.tap;
import static com.yd.ggj.AppTestSupport.type;
import static com.yd.ggj.AppTestSupport.waitFor;
import static com.yd.ggj.AppTestSupport.waitForAnswer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shipping addresses: the list, the add/edit form, the default, deleting, and picking one
 * for checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void addEditAndDeleteAnAddress() throws Exception {
        logInAsNewUser();
        AddressManageActivity manage = openList("0");
        RecyclerView list = manage.findViewById(R.id.rv_address);

        add(manage, "王五", "13900001111", new String[]{"江苏省", "苏州市", "吴中区"}, "东吴路1号", false);
        // Each row shows province, city, district and detail joined with no spaces.
        waitFor(() -> rows(list, R.id.tv_address).equals(Arrays.asList("江苏省苏州市吴中区东吴路1号")));
        add(manage, "赵六", "13900002222", new String[]{"浙江省", "宁波市", "鄞州区"}, "天童路2号", false);
        waitFor(() -> rows(list, R.id.tv_name).equals(Arrays.asList("王五", "赵六")));

        // Row 0 is 王五, the first address added, so this edits that address.
        list.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        AddAddressActivity edit = nextForm(manage);
        assertEquals("编辑收货地址", AppTestSupport.text(edit, R.id.tv_title));
        // The form arrives prefilled, and the region view shows the three saved parts joined
        // together.
        assertEquals("江苏省苏州市吴中区", AppTestSupport.text(edit, R.id.tv_region));
        type(edit, R.id.et_detail, "东吴路9号");
        save(manage, edit);
        // Editing keeps the row in place: 王五 stays first, now with the new detail.
        waitFor(() -> rows(list, R.id.tv_address).equals(Arrays.asList("江苏省苏州市吴中区东吴路9号", "浙江省宁波市鄞州区天童路2号")));

        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> rows(list, R.id.tv_name).equals(Arrays.asList("赵六")));
        waitForAnswer();

        RecyclerView reopened = openList("0").findViewById(R.id.rv_address);
        waitFor(() -> rows(reopened, R.id.tv_name).equals(Arrays.asList("赵六")));
    }

    @Test
    public void settingADefaultUnmarksThePreviousOne() throws Exception {
        logInAsNewUser();
        AddressManageActivity manage = openList("0");
        RecyclerView list = manage.findViewById(R.id.rv_address);
        add(manage, "王五", "13900001111", new String[]{"安徽省", "芜湖市", "镜湖区"}, "银湖路3号", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        add(manage, "王五", "13900001111", new String[]{"安徽省", "合肥市", "包河区"}, "徽州大道4号", false);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList(false, false), defaults(list));

        // The first default: no row was marked before.
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_default)).performClick();
        // This is checked right after the click, before any answer arrives, so the marks on screen
        // change at once.
        assertEquals(Arrays.asList(true, false), defaults(list));
        waitForAnswer();
        ((CheckBox) list.getChildAt(1).findViewById(R.id.cb_default)).performClick();
        // Marking row 1 clears row 0, so at most one row is checked.
        assertEquals(Arrays.asList(false, true), defaults(list));
        waitForAnswer();

        RecyclerView reopened = openList("0").findViewById(R.id.rv_address);
        waitFor(() -> reopened.getAdapter().getItemCount() == 2);
        // The reopened list shows the same marks, so the server kept only the last default.
        assertEquals(Arrays.asList(false, true), defaults(reopened));
    }

    @Test
    public void pickModeReturnsTheTappedAddress() throws Exception {
        // 13800000001 is an existing account that already has two addresses; the second one has id
        // 2 and detail 中山路8号.
        logIn("13800000001");
        AddressManageActivity pick = openList("1");
        RecyclerView list = pick.findViewById(R.id.rv_address);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        tap(list, 1);
        ShadowActivity shadow = shadowOf(pick);
        assertEquals(true, pick.isFinishing());
        // 10 is the result code used here, the same number that nextForm checks as the request
        // code.
        assertEquals(10, shadow.getResultCode());
        AddressModel picked = shadow.getResultIntent().getParcelableExtra("addressModel");
        assertEquals("中山路8号", picked.getDetail());
        assertEquals(2, picked.getId());
    }

    private static AddressManageActivity openList(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(AddressManageActivity.class, intent).setup().get();
    }

    /** Taps 新增收货地址, fills the form and saves it. */
    private static void add(AddressManageActivity manage, String name, String phone, String[] region, String detail,
                            boolean isDefault) throws Exception {
        click(manage, R.id.tv_add_address);
        AddAddressActivity form = nextForm(manage);
        assertEquals("新增收货地址", AppTestSupport.text(form, R.id.tv_title));
        type(form, R.id.et_name, name);
        type(form, R.id.et_phone, phone);
        pickRegion(form, R.id.tv_region, region[0], region[1], region[2]);
        type(form, R.id.et_detail, detail);
        ((CheckBox) form.findViewById(R.id.cb_default)).setChecked(isDefault);
        save(manage, form);
    }

    private static AddAddressActivity nextForm(Activity manage) {
        // Takes the next activity started for result and builds the form from that same intent, so
        // its extras, such as the address being edited, reach the form.
        ShadowActivity.IntentForResult next = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(10, next.requestCode);
        return Robolectric.buildActivity(AddAddressActivity.class, next.intent).setup().get();
    }

    /** Saves the form and hands its result back to the list, as the system does. */
    private static void save(AddressManageActivity manage, AddAddressActivity form) throws Exception {
        click(form, R.id.tv_save);
        waitFor(form::isFinishing);
        assertEquals(10, shadowOf(form).getResultCode());
        // Passes form.getIntent() as the request intent, so the shadow can match it to the pending
        // request with code 10.
        shadowOf(manage).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    private static List<Boolean> defaults(RecyclerView list) {
        // Lets pending layout run, so getChildAt sees the rows the adapter last bound.
        settle();
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            checked.add(((CheckBox) list.getChildAt(i).findViewById(R.id.cb_default)).isChecked());
        }
        return checked;
    }

    /** Registers a phone no other test uses and is logged in with it, so its addresses are its own. */
    static void logInAsNewUser() throws Exception {
        // Builds "137" plus eight digits taken from nanoTime modulo 100000000; for example,
        // 1234567890123 % 100000000 gives 67890123 and the phone 13767890123. For non-negative
        // values, %08d pads shorter results with leading zeros to eight digits.
        String phone = "137" + String.format("%08d", System.nanoTime() % 100000000);
        waitFor(register(phone, "abc123")::isFinishing);
    }
}
