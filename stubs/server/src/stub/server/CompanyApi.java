/** Part of the stand-in for the shop's API server (not available): the company directory. */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * getCompanyList, getExcel, getCompanyDetail. Seed key {@code company}:
 * {@code {"companies": [company, ...]}}, each with id, name, province, city, area (district),
 * legal_person, capital, found_date, credit_code, address, mail, business_scope,
 * contact_number (list) and logo (a file under /www/).
 * <p>
 * Filters: province, city and area match exactly, null, "" or "不限" meaning no filter; name
 * matches part of the company name. A logged-in VIP may export (is_export 1): getExcel writes the
 * matching companies as CSV into stubs/server/out/ and prints the address it would mail it to
 * (the mail server is not rebuilt).
 */
public class CompanyApi {

    private static final int PAGE_SIZE = 10;
    private static final Path OUT = Paths.get("stubs/server/out");
    private static final String NAME_COLOR = "#333333";
    private static final String MATCH_COLOR = "#D9273D";

    private final List<JSONObject> companies;
    private final AccountApi accounts;
    private final String www;

    /**
     * @param www address of the server's /www/ folder, for the logos
     */
    public CompanyApi(Map<String, Handler> routes, JSONObject seed, AccountApi accounts, String www) {
        this.accounts = accounts;
        this.www = www;
        this.companies = seed.getJSONArray("companies").toJavaList(JSONObject.class);
        routes.put("getCompanyList", this::getCompanyList);
        routes.put("getExcel", this::getExcel);
        routes.put("getCompanyDetail", this::getCompanyDetail);
    }

    /**
     * One page of the matching companies, with their total count, the filters and is_export.
     */
    private Object getCompanyList(Map<String, String> params) throws ApiException {
        List<JSONObject> found = matching(params);
        int page = GoodsApi.page(params);
        String name = params.getOrDefault("name", "");
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < found.size() && i < page * PAGE_SIZE; i++) {
            list.add(row(found.get(i), name));
        }
        JSONObject where = new JSONObject(true);
        where.put("province", params.getOrDefault("province", ""));
        where.put("city", params.getOrDefault("city", ""));
        where.put("area", params.getOrDefault("area", ""));
        where.put("name", name);
        JSONObject answer = new JSONObject(true);
        answer.put("list", list);
        answer.put("count", found.size());
        answer.put("is_export", mayExport(params) ? 1 : 0);
        answer.put("where", where);
        return answer;
    }

    /**
     * Writes the matching companies as CSV and "mails" the file: prints where it would go.
     */
    private Object getExcel(Map<String, String> params) throws ApiException {
        String email = params.getOrDefault("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiException("请输入正确的邮箱地址");
        }
        if (!mayExport(params)) {
            throw new ApiException("开通会员后才能导出");
        }
        StringBuilder csv = new StringBuilder("公司名称,法定代表人,注册资金,成立日期,统一社会信用代码,省份,城市,区县,地址,邮箱,联系电话,经营范围\n");
        for (JSONObject company : matching(params)) {
            String[] cells = {company.getString("name"), company.getString("legal_person"), company.getString("capital"),
                    company.getString("found_date"), company.getString("credit_code"), company.getString("province"),
                    company.getString("city"), company.getString("area"), company.getString("address"),
                    company.getString("mail"), String.join(" ", company.getJSONArray("contact_number").toJavaList(String.class)),
                    company.getString("business_scope")};
            for (int i = 0; i < cells.length; i++) {
                csv.append(i == 0 ? "" : ",").append(csvCell(cells[i]));
            }
            csv.append('\n');
        }
        Path file = OUT.resolve("companies_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".csv");
        try {
            Files.createDirectories(OUT);
            Files.write(file, csv.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new ApiException(500, "导出失败");
        }
        System.out.println("[MAIL] " + email + " <- " + file.toAbsolutePath());
        return null;
    }

    private Object getCompanyDetail(Map<String, String> params) throws ApiException {
        JSONObject company = find(params.getOrDefault("id", ""));
        JSONObject detail = new JSONObject(true);
        for (String key : new String[]{"name", "legal_person", "capital", "found_date", "credit_code", "address",
                "mail", "business_scope", "contact_number"}) {
            detail.put(key, company.get(key));
        }
        detail.put("logo", www + company.getString("logo"));
        return detail;
    }

    private JSONObject find(String id) throws ApiException {
        for (JSONObject company : companies) {
            if (company.getString("id").equals(id)) {
                return company;
            }
        }
        throw new ApiException("该公司不存在");
    }

    /**
     * The companies matching the request's province, city, area and name, in seed order.
     */
    private List<JSONObject> matching(Map<String, String> params) {
        List<JSONObject> found = new ArrayList<>();
        String name = params.getOrDefault("name", "").trim();
        for (JSONObject company : companies) {
            if (StoreApi.matches(params, "province", company, "province")
                    && StoreApi.matches(params, "city", company, "city")
                    && StoreApi.matches(params, "area", company, "area") && company.getString("name").contains(name)) {
                found.add(company);
            }
        }
        return found;
    }

    /**
     * A list row: the name also as segments with colours, the part matching the search in red.
     */
    private JSONObject row(JSONObject company, String search) {
        String name = company.getString("name");
        JSONArray title = new JSONArray();
        JSONArray color = new JSONArray();
        String part = search.trim();
        int from = 0;
        int at = part.isEmpty() ? -1 : name.indexOf(part);
        while (at >= 0) {
            if (at > from) {
                title.add(name.substring(from, at));
                color.add(NAME_COLOR);
            }
            title.add(part);
            color.add(MATCH_COLOR);
            from = at + part.length();
            at = name.indexOf(part, from);
        }
        if (from < name.length()) {
            title.add(name.substring(from));
            color.add(NAME_COLOR);
        }
        JSONObject segments = new JSONObject(true);
        segments.put("title", title);
        segments.put("color", color);
        JSONObject row = new JSONObject(true);
        row.put("id", company.getString("id"));
        row.put("company_name", name);
        row.put("company", segments);
        row.put("business_scope", company.getString("business_scope"));
        row.put("contact_number", company.getJSONArray("contact_number"));
        row.put("logo", www + company.getString("logo"));
        return row;
    }

    /**
     * Export is for logged-in VIP users.
     */
    private boolean mayExport(Map<String, String> params) {
        try {
            return accounts.user(params).getIntValue("is_vip") == 1;
        } catch (ApiException e) {
            return false;
        }
    }

    private static String csvCell(String text) {
        String cell = text == null ? "" : text;
        if (cell.contains(",") || cell.contains("\"") || cell.contains("\n")) {
            cell = "\"" + cell.replace("\"", "\"\"") + "\"";
        }
        return cell;
    }
}
