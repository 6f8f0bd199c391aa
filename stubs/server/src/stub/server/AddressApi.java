/** Part of the stand-in for the shop's API server (not available): the users' shipping addresses. */
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * getAddress, getDefaultAddress, delAddress, setDefaultAddress and editAddress, each on the
 * caller's own addresses. Seed key {@code address}: {@code {"addresses": [address, ...]}}, each
 * with the app's AddressModel fields (id, real_name, phone, province, city, district, detail,
 * is_default) and its owner's uid. A user has at most one default address.
 */
public class AddressApi {

    private final List<JSONObject> addresses;
    private final AccountApi accounts;

    public AddressApi(Map<String, Handler> routes, JSONObject seed, AccountApi accounts) {
        this.accounts = accounts;
        this.addresses = seed.getJSONArray("addresses").toJavaList(JSONObject.class);
        routes.put("getAddress", params -> mine(uid(params)));
        routes.put("getDefaultAddress", this::getDefaultAddress);
        routes.put("delAddress", this::delAddress);
        routes.put("setDefaultAddress", this::setDefaultAddress);
        routes.put("editAddress", this::editAddress);
    }

    private Object getDefaultAddress(Map<String, String> params) throws ApiException {
        for (JSONObject address : mine(uid(params))) {
            if (address.getIntValue("is_default") == 1) {
                return address;
            }
        }
        throw new ApiException("请先添加收货地址");
    }

    private Object delAddress(Map<String, String> params) throws ApiException {
        addresses.remove(find(params));
        return null;
    }

    private Object setDefaultAddress(Map<String, String> params) throws ApiException {
        makeDefault(find(params));
        return null;
    }

    /**
     * Adds an address (id "0" or empty) or changes one of the caller's.
     */
    private Object editAddress(Map<String, String> params) throws ApiException {
        String uid = uid(params);
        String[][] required = {{"real_name", "请填写收货人"}, {"phone", "请填写手机号码"},
                {"province", "请选择所在地区"}, {"detail", "请填写详细地址"}};
        for (String[] field : required) {
            AccountApi.required(params, field[0], field[1]);
        }
        String id = params.get("id");
        JSONObject address;
        if (id == null || id.isEmpty() || id.equals("0")) {
            address = new JSONObject(true);
            address.put("id", ApiServer.nextId(addresses, "id"));
            address.put("uid", uid);
            address.put("is_default", 0);
            addresses.add(address);
        } else {
            address = find(params);
        }
        for (String field : new String[]{"real_name", "phone", "province", "city", "district", "detail"}) {
            address.put(field, params.get(field).trim());
        }
        if ("1".equals(params.get("is_default"))) {
            makeDefault(address);
        } else {
            address.put("is_default", 0);
        }
        return address;
    }

    private void makeDefault(JSONObject address) {
        for (JSONObject other : addresses) {
            if (other.getString("uid").equals(address.getString("uid"))) {
                other.put("is_default", other == address ? 1 : 0);
            }
        }
    }

    private List<JSONObject> mine(String uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject address : addresses) {
            if (address.getString("uid").equals(uid)) {
                list.add(address);
            }
        }
        return list;
    }

    /** The caller's address with the id parameter. */
    private JSONObject find(Map<String, String> params) throws ApiException {
        for (JSONObject address : mine(uid(params))) {
            if (address.getString("id").equals(params.get("id"))) {
                return address;
            }
        }
        throw new ApiException("地址不存在");
    }

    private String uid(Map<String, String> params) throws ApiException {
        return accounts.user(params).getString("uid");
    }
}
