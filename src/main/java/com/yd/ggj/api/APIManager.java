package com.yd.ggj.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yd.common.PrefsUtil;
import com.yd.common.network.MyAsyncHttpClient;
import com.yd.common.network.XBJsonResponse;
import com.yd.ggj.R;
import com.yd.ggj.activity.goods.bean.CommntListBean;
import com.yd.ggj.app.MyApp;
import com.yd.ggj.bean.PayBean;
import com.yd.ggj.model.AddressModel;
import com.yd.ggj.model.AffirmOrderModel;
import com.yd.ggj.model.ClassflyBean;
import com.yd.ggj.model.CompanyDetailModel;
import com.yd.ggj.model.CompanyListModel;
import com.yd.ggj.model.HomeAddressModel;
import com.yd.ggj.model.HomeClassifyModel;
import com.yd.ggj.model.HomeGoodsModel;
import com.yd.ggj.model.HomeModel;
import com.yd.ggj.model.OrderDetailModel;
import com.yd.ggj.model.OrderListModel;
import com.yd.ggj.model.PurchaseModel;
import com.yd.ggj.model.StoreModel;
import com.yd.ggj.model.UploadModel;
import com.yd.ggj.model.UserBean;
import com.yd.ggj.model.VipDateModel;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's server API. Every call is a form POST to {@code <api_host>api/<call name>} answered
 * with {@code {code, msg, data}}. Code 200 hands the parsed {@code data} to {@code Success}; any
 * other code toasts {@code msg} and calls {@code Failure}, as does a network error, so each
 * request gets exactly one callback, on the main thread, with the Context given to the call.
 * A logged-in user's requests carry {@code uid} and {@code token}; a {@code token} in an answer's
 * data is stored.
 */
public class APIManager {

    private static final String HOST = MyApp.getContext().getString(R.string.api_host);

    /** Image upload used directly by CommentOrderActivity (parameter {@code uimages}). */
    public static String url_upload_pic = HOST + "api/uploadImages";

    private static APIManager instance;

    public APIManager() {
    }

    public static APIManager getInstance() {
        if (instance == null) {
            instance = new APIManager();
        }
        return instance;
    }

    /** Callbacks of the calls. */
    public interface APIManagerInterface {

        interface common_object<T> {
            void Success(Context context, T data);

            void Failure(Context context, JSONObject json);
        }

        interface common_list<T> extends common_object<List<T>> {
        }
    }

    /** Turns the whole answer of a successful call into the callback's payload. */
    private interface Reader<D> {
        D read(JSONObject json) throws Exception;
    }

    public void login(Context context, String phone, String password, APIManagerInterface.common_object<UserBean> callBack) {
        post(context, "login", params("phone", phone, "password", password), UserBean.class, callBack);
    }

    public void register(Context context, String phone, String password, String code, APIManagerInterface.common_object<UserBean> callBack) {
        post(context, "register", params("phone", phone, "password", password, "code", code), UserBean.class, callBack);
    }

    /**
     * Sends an SMS code; type "0" for registering, "1" for resetting the password.
     */
    public void getVericode(Context context, String phone, String type, APIManagerInterface.common_object<Object> callBack) {
        post(context, "getVericode", params("phone", phone, "type", type), Object.class, callBack);
    }

    public void forgetPassword(Context context, String phone, String password, String code, String rePassword, APIManagerInterface.common_object<UserBean> callBack) {
        post(context, "forgetPassword", params("phone", phone, "password", password, "code", code, "rePassword", rePassword), UserBean.class, callBack);
    }

    /**
     * One page of companies; a null, "" or "不限" province, city or area is no filter, name
     * matches part of the company name.
     */
    public void getCompanyList(Context context, String province, String city, String area, String name, int page,
                               APIManagerInterface.common_object<CompanyListModel> callBack) {
        post(context, "getCompanyList", params("province", province, "city", city, "area", area, "name", name,
                "page", String.valueOf(page)), CompanyListModel.class, callBack);
    }

    /**
     * Mails the companies matching the filters to the address, as a spreadsheet.
     */
    public void getExcel(Context context, String email, String province, String city, String area, String name,
                         APIManagerInterface.common_object<Object> callBack) {
        post(context, "getExcel", params("email", email, "province", province, "city", city, "area", area,
                "name", name), Object.class, callBack);
    }

    public void getCompanyDetail(Context context, String id, APIManagerInterface.common_object<CompanyDetailModel> callBack) {
        post(context, "getCompanyDetail", params("id", id), CompanyDetailModel.class, callBack);
    }

    /** The VIP plans. */
    public void getVipDate(Context context, APIManagerInterface.common_list<VipDateModel> callBack) {
        postList(context, "getVipDate", params(), VipDateModel.class, callBack);
    }

    /**
     * All pictures of a home tile, type "1".."5".
     */
    public void getTest(Context context, String type, APIManagerInterface.common_object<HomeClassifyModel> callBack) {
        post(context, "getTest", params("type", type), HomeClassifyModel.class, callBack);
    }

    /** The picture categories. */
    public void getClassify(Context context, APIManagerInterface.common_list<ClassflyBean> callBack) {
        postList(context, "getClassify", params(), ClassflyBean.class, callBack);
    }

    /**
     * One page of a category's pictures.
     */
    public void getAdList(Context context, String cateId, int page, APIManagerInterface.common_object<HomeClassifyModel> callBack) {
        post(context, "getAdList", params("cate_id", cateId, "page", String.valueOf(page)), HomeClassifyModel.class, callBack);
    }

    /**
     * Publishes a 需求 post, or with an id ("" for new) changes the user's own; it goes to review.
     */
    public void sendPurchase(Context context, String id, String name, String phone, String needs, String province,
                             String city, String area, String address, APIManagerInterface.common_object<Object> callBack) {
        post(context, "sendPurchase", params("id", id, "name", name, "phone", phone, "needs", needs,
                "province", province, "city", city, "area", area, "address", address), Object.class, callBack);
    }

    /**
     * Publishes a 找人 post, or with an id ("" for new) changes the user's own; it goes to review.
     */
    public void addPersonnel(Context context, String id, String name, String phone, String work, String date,
                             String province, String city, String area, String address, String number, String days,
                             String budget, String needs, APIManagerInterface.common_object<Object> callBack) {
        post(context, "addPersonnel", params("id", id, "name", name, "phone", phone, "work", work, "date", date,
                "province", province, "city", city, "area", area, "address", address, "number", number,
                "days", days, "budget", budget, "needs", needs), Object.class, callBack);
    }

    /**
     * One page of the posts of a type ("1" 找人, "2" 需求), newest first.
     */
    public void getPurchaseList(Context context, int page, String type, APIManagerInterface.common_list<PurchaseModel> callBack) {
        postList(context, "getPurchaseList", params("page", String.valueOf(page), "type", type), PurchaseModel.class, callBack);
    }

    /** The logged-in user's shipping addresses. */
    public void getAddress(Context context, APIManagerInterface.common_list<AddressModel> callBack) {
        postList(context, "getAddress", params(), AddressModel.class, callBack);
    }

    /** The user's default address; fails when there is none. */
    public void getDefaultAddress(Context context, APIManagerInterface.common_object<AddressModel> callBack) {
        post(context, "getDefaultAddress", params(), AddressModel.class, callBack);
    }

    public void delAddress(Context context, String id, APIManagerInterface.common_object<Object> callBack) {
        post(context, "delAddress", params("id", id), Object.class, callBack);
    }

    /** Makes the address the default; the user's other addresses stop being it. */
    public void setDefaultAddress(Context context, String id, APIManagerInterface.common_object<Object> callBack) {
        post(context, "setDefaultAddress", params("id", id), Object.class, callBack);
    }

    /**
     * Adds an address (id "0") or changes the user's own; is_default "1" makes it the default.
     */
    public void editAddress(Context context, String id, String realName, String phone, String province, String city,
                            String district, String detail, String isDefault, APIManagerInterface.common_object<Object> callBack) {
        post(context, "editAddress", params("id", id, "real_name", realName, "phone", phone, "province", province,
                "city", city, "district", district, "detail", detail, "is_default", isDefault), Object.class, callBack);
    }

    /**
     * One page (from 1) of the user's orders, newest first: status "" all, "0".."4" that status,
     * "-3" the refunds (-1 asked, -2 done).
     */
    public void getOrderList(Context context, String status, int page, APIManagerInterface.common_list<OrderListModel> callBack) {
        postList(context, "getOrderList", params("status", status, "page", String.valueOf(page)), OrderListModel.class, callBack);
    }

    /**
     * Reviews every goods line of a received order (unique: their keys, comma-joined); level "2"
     * good, "1" middle, "0" bad; pics: uploaded picture addresses, comma-joined; the order is then
     * done.
     */
    public void commitGoodsComment(Context context, String unique, String level, String comment, String pics, String score,
                                   String score1, String score2, APIManagerInterface.common_object<String> callBack) {
        post(context, "commitGoodsComment", params("unique", unique, "level", level, "comment", comment, "pics", pics,
                "score", score, "score1", score1, "score2", score2), String.class, callBack);
    }

    /**
     * One page (page from "1") of a goods' comments under a filter: all, haop (good), zhop
     * (middle), chap (bad) or pic (with pictures).
     */
    public void goodsCommentList(Context context, String id, String page, String filter,
                                 APIManagerInterface.common_object<CommntListBean> callBack) {
        post(context, "goodsCommentList", params("id", id, "page", page, "filter", filter), CommntListBean.class, callBack);
    }

    /** Uploads a picture given as BitmapHelper.upLoadPic text; the same call as url_upload_pic. */
    public void uploadPic(Context context, String images, APIManagerInterface.common_object<UploadModel> callBack) {
        post(context, "uploadImages", params("uimages", images), UploadModel.class, callBack);
    }

    /**
     * Orders the VIP plan at that place of getVipDate's list; Success gets the whole answer as
     * JSON text (a PayBean).
     */
    public void VipRecharge(Context context, String uid, String key, APIManagerInterface.common_object<String> callBack) {
        request(context, "VipRecharge", params("uid", uid, "key", key), JSONObject::toString, callBack);
    }

    /** The logged-in user's current data. */
    public void getUserInfo(Context context, APIManagerInterface.common_object<UserBean> callBack) {
        post(context, "getUserInfo", params(), UserBean.class, callBack);
    }

    /**
     * One page of stores; a null, "" or "不限" province, city or area is no filter, keyword matches
     * part of the store's name.
     */
    public void getEnterList(Context context, String province, String city, String area, String keyword, int page,
                             APIManagerInterface.common_list<StoreModel> callBack) {
        postList(context, "getEnterList", params("province", province, "city", city, "area", area, "keyword", keyword,
                "page", String.valueOf(page)), StoreModel.class, callBack);
    }

    public void getEnterInfo(Context context, String storeId, APIManagerInterface.common_object<StoreModel> callBack) {
        post(context, "getEnterInfo", params("id", storeId), StoreModel.class, callBack);
    }

    /**
     * One page of goods whose name or keyword holds the keyword ("" for all), of one store
     * ("" for every store), by sales ("desc") or by price ("asc", "desc"), else in the shop's order.
     */
    public void getProductList(Context context, int page, String salesOrder, String priceOrder, String keyword,
                               String storeId, APIManagerInterface.common_list<HomeGoodsModel> callBack) {
        postList(context, "getProductList", params("page", String.valueOf(page), "salesOrder", salesOrder,
                "priceOrder", priceOrder, "keyword", keyword, "storeId", storeId), HomeGoodsModel.class, callBack);
    }

    /**
     * One goods item. Success gets the whole answer: the screens read its data and
     * data.productValue (the SKUs by their attribute values) themselves.
     */
    public void getGoodsDetails(Context context, String goodsId, APIManagerInterface.common_object<JSONObject> callBack) {
        request(context, "getGoodsDetails", params("id", goodsId), json -> json, callBack);
    }

    /**
     * Adds a count of a goods item (of the SKU unique, "" without attributes) to the user's cart.
     */
    public void addCart(Context context, String productId, String cartNum, String unique,
                        APIManagerInterface.common_object<Object> callBack) {
        post(context, "addCart", params("productId", productId, "cartNum", cartNum, "unique", unique), Object.class, callBack);
    }

    /**
     * Buy now: a cart line of its own for that count; Success gets its id.
     */
    public void getCarId(Context context, String productId, String cartNum, String unique,
                         APIManagerInterface.common_object<String> callBack) {
        post(context, "getCarId", params("productId", productId, "cartNum", cartNum, "unique", unique), String.class, callBack);
    }

    /**
     * Prices the cart lines (ids joined with ",") as an order to pay, kept under its orderKey.
     */
    public void confirmOrder(Context context, String cartId, APIManagerInterface.common_object<AffirmOrderModel> callBack) {
        post(context, "confirmOrder", params("cartId", cartId), AffirmOrderModel.class, callBack);
    }

    /**
     * Places the confirmed order for the address and asks for its payment; Success gets the whole
     * answer.
     */
    public void toPay(Context context, String orderKey, String addressId, String couponId, String payType,
                      APIManagerInterface.common_object<PayBean> callBack) {
        request(context, "toPay", params("orderKey", orderKey, "addressId", addressId, "couponId", couponId,
                "payType", payType), json -> JSON.parseObject(json.toString(), PayBean.class), callBack);
    }

    /**
     * Asks again for the payment of an unpaid order; Success gets the whole answer.
     */
    public void toPayByOrder(Context context, String orderId, String payType, APIManagerInterface.common_object<PayBean> callBack) {
        request(context, "toPayByOrder", params("orderId", orderId, "payType", payType),
                json -> JSON.parseObject(json.toString(), PayBean.class), callBack);
    }

    public void getOrderDetails(Context context, String orderId, APIManagerInterface.common_object<OrderDetailModel> callBack) {
        post(context, "getOrderDetails", params("orderId", orderId), OrderDetailModel.class, callBack);
    }

    /** Cancels an unpaid order. */
    public void cancelOrder(Context context, String orderId, APIManagerInterface.common_object<Object> callBack) {
        post(context, "cancelOrder", params("orderId", orderId), Object.class, callBack);
    }

    /** Confirms the receipt of a shipped order. */
    public void takeOrder(Context context, String orderId, APIManagerInterface.common_object<Object> callBack) {
        post(context, "takeOrder", params("orderId", orderId), Object.class, callBack);
    }

    /** The home page's general blocks: banner, notices, hot pictures, best goods. */
    public void getHomeData(Context context, APIManagerInterface.common_object<HomeModel> callBack) {
        post(context, "getHomeData", params(), HomeModel.class, callBack);
    }

    /**
     * The home page's blocks of a place: its stores, pictures and companies ("" for no filter; an
     * area "" is the whole city).
     */
    public void getHomeDataAddress(Context context, String province, String city, String area,
                                   APIManagerInterface.common_object<HomeAddressModel> callBack) {
        post(context, "getHomeDataAddress", params("province", province, "city", city, "area", area),
                HomeAddressModel.class, callBack);
    }

    /**
     * Builds the form parameters from name/value pairs.
     */
    private static Map<String, String> params(String... namesAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    /**
     * A call whose {@code data} is one object of the given type (null when the answer has none).
     */
    private <T> void post(Context context, String name, Map<String, String> params, final Class<T> type,
                          APIManagerInterface.common_object<T> callBack) {
        request(context, name, params, json -> readData(json, type), callBack);
    }

    /**
     * A call whose {@code data} is a list of the given type.
     */
    private <T> void postList(Context context, String name, Map<String, String> params, final Class<T> type,
                              final APIManagerInterface.common_list<T> callBack) {
        request(context, name, params, json -> {
            String data = dataText(json);
            return data == null ? null : JSON.parseArray(data, type);
        }, callBack);
    }

    private static <T> T readData(JSONObject json, Class<T> type) {
        String data = dataText(json);
        if (data == null) {
            return null;
        }
        if (type == String.class) {
            return type.cast(data);
        }
        return JSON.parseObject(data, type);
    }

    /** The answer's {@code data} as JSON text, or null when the answer has none. */
    private static String dataText(JSONObject json) {
        Object data = json.opt("data");
        return data == null || data == JSONObject.NULL ? null : data.toString();
    }

    /**
     * The one way every call goes: adds the user's uid and token, posts the form and delivers the
     * answer read by {@code reader} to {@code callBack}.
     */
    private <D> void request(final Context context, String name, Map<String, String> params, final Reader<D> reader,
                             final APIManagerInterface.common_object<D> callBack) {
        Request<String> request = NoHttp.createStringRequest(HOST + "api/" + name, RequestMethod.POST);
        for (Map.Entry<String, String> param : params.entrySet()) {
            request.add(param.getKey(), param.getValue());
        }
        String uid = PrefsUtil.getUserId(context);
        String token = PrefsUtil.getToken(context);
        if (!TextUtils.isEmpty(uid) && !params.containsKey("uid")) {
            request.add("uid", uid);
        }
        if (!TextUtils.isEmpty(token) && !params.containsKey("token")) {
            request.add("token", token);
        }
        MyAsyncHttpClient.postFormData(context, request, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode != 200) {
                    XBJsonResponse.showMsg(context, response);
                    callBack.Failure(context, response);
                    return;
                }
                JSONObject data = response.optJSONObject("data");
                if (data != null && !TextUtils.isEmpty(data.optString("token"))) {
                    PrefsUtil.setToken(context, data.optString("token"));
                }
                D result;
                try {
                    result = reader.read(response);
                } catch (Exception e) {
                    callBack.Failure(context, response);
                    return;
                }
                callBack.Success(context, result);
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                XBJsonResponse.showMsg(context, response);
                callBack.Failure(context, response);
            }
        });
    }
}
