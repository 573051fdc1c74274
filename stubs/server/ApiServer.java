/*
 * Stand-in for the app's backend (api.loanhelper.example and lesson.loanhelper.example): a small
 * HTTP server that answers every endpoint of conn/Conn.java from in-memory state and the seed data
 * below. No dependencies; run it by itself with `java stubs/server/ApiServer.java 8080`, or start it
 * in-process with ApiServer.start(0). The app is pointed at it with -Dapi.server=http://127.0.0.1:PORT
 * (see conn/RetrofitUtil). Only the path of a request counts; the host is ignored.
 *
 * Replies are JSON whose field names match the beans in bean/ (and conn/TwoRl3Bean); the HTTP status
 * is always 200 and success is code "200" or 200 as the bean's type says.
 */

package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    // ===================== seed data =====================

    /** id|name|description|daily rate %|min days|max days|average amount|applicants (10k)|minutes to pay out|success %|tag */
    static final String LOANS = """
            1|极速借|身份证即可申请，最快5分钟到账|0.05|7|30|3000|128.5|5|85|1
            2|信用卡代还|持信用卡即可办理，额度循环使用|0.04|30|90|15000|96.2|30|78|2
            3|公积金快贷|连续缴存公积金6个月可申请|0.02|90|360|80000|45.3|120|90|3
            4|大额分期|最高30万，分期最长3年|0.03|180|1080|120000|30.1|1440|65|4
            5|小额周转|500元起借，随借随还|0.06|7|14|1500|210.7|3|92|1
            6|卡易借|信用卡用户专享，审核简单|0.045|30|180|20000|77.4|20|80|2
            7|安居贷|公积金用户低息贷款|0.018|180|720|150000|22.8|2880|70|3
            8|身份证速贷|无需抵押，仅凭身份证|0.055|14|60|5000|150.2|10|88|1
            9|白领贷|工作满半年的上班族可申请|0.035|90|360|50000|60.5|60|75|4
            10|月光应急|工资日前应急周转|0.06|7|30|2000|180.3|5|90|1
            11|信用分期|凭信用卡账单分期|0.04|60|360|30000|55.6|45|72|2
            12|公积金信用贷|按公积金缴存基数定额度|0.022|90|1080|100000|28.9|240|68|3
            13|车主贷|有车即可申请，不押车|0.03|90|720|60000|40.2|180|70|4
            14|学子助力|在校生小额助学|0.05|30|180|4000|66.6|15|82|1
            15|卡神贷|信用卡额度提升方案|0.048|30|90|12000|88.8|25|79|2
            16|安心借|正规持牌机构放款|0.038|30|360|25000|99.9|30|83|4
            17|闪电钱包|一分钟审批，秒到账|0.058|7|21|1000|230.4|1|95|1
            18|公积金易贷|线上办理，无需面签|0.025|180|1080|200000|18.5|1440|60|3
            19|分期乐享|购物消费分期|0.042|30|360|8000|120.8|15|86|2
            20|商户经营贷|个体商户经营周转|0.032|90|720|90000|25.6|720|62|4
            21|随心借|按日计息，随借随还|0.05|7|90|6000|140.1|10|87|1
            22|信用卡提额贷|信用卡用户提额专享|0.046|30|180|18000|70.3|20|77|2
            23|公积金安家贷|装修安家低息贷款|0.02|360|1800|300000|12.4|4320|58|3
            24|精英贷|高学历人群专享大额|0.028|180|1080|160000|15.7|1080|66|4
            25|急用钱|急用钱找它，当天放款|0.065|7|30|2500|260.5|8|91|1
            """;

    /** group name, then key|name|low|high per entry; the first entry of each group means "any" */
    static final String[][] TYPES = {
            {"贷款额度", "0|不限|0|999999999", "1|5000元以下|0|4999", "2|5000-2万|5000|19999", "3|2万-5万|20000|49999", "4|5万以上|50000|999999999"},
            {"贷款期限", "0|不限|0|999999999", "1|1个月以内|0|30", "2|1-3个月|31|90", "3|3-6个月|91|180", "4|6个月以上|181|999999999"},
            {"贷款类型", "0|不限|0|999999999", "1|身份证贷|1|1", "2|信用卡贷|2|2", "3|公积金贷|3|3", "4|大额贷|4|4"}};

    /** id|by|user|title|content|time|visits */
    static final String POSTS = """
            1|wenda|小王|征信有逾期还能贷款吗？|去年信用卡逾期过两次，现在想申请贷款，能批吗？|2019-09-01 10:20|56
            2|wenda|理财新手|等额本息和等额本金哪个划算？|房贷30年，两种还款方式怎么选？|2019-09-02 09:15|88
            3|wenda|阿杰|公积金贷款额度怎么算？|月缴存1000元，能贷多少？|2019-09-03 14:40|34
            4|wenda|小李|提前还款要违约金吗？|贷款一年后想提前还清，会收费吗？|2019-09-04 16:05|21
            5|bianlun|老张|买房该不该贷款？|有人说全款省利息，有人说贷款更灵活，你怎么看？|2019-09-01 20:30|120
            6|bianlun|财经小白|信用卡分期划算吗？|分期手续费看着低，实际年化并不低。|2019-09-02 21:10|75
            7|bianlun|路人甲|年轻人该不该超前消费？|花明天的钱，圆今天的梦，值得吗？|2019-09-05 08:45|64
            """;

    /** post id|user|content|time */
    static final String REPLIES = """
            1|信贷员|逾期已结清且超过两年影响较小。|2019-09-01 11:00
            1|过来人|我逾期过一次，后来也批了。|2019-09-01 12:30
            2|理财师|总利息本金更少，但前期压力大。|2019-09-02 10:00
            5|小赵|看个人现金流，我选贷款。|2019-09-01 21:00
            5|小钱|能全款就全款，没有负担。|2019-09-01 22:15
            6|卡友|算下来年化接近15%，不划算。|2019-09-02 22:00
            """;

    /** id|title|introduce|time */
    static final String NEWS = """
            1|央行下调贷款市场报价利率|一年期LPR下调5个基点，房贷利率随之调整。|2019-09-20 09:00
            2|个人征信报告新版上线|新版报告记录更详细，按时还款更重要。|2019-09-19 10:30
            3|信用卡分期费率如何换算年化|手续费率乘以约1.8倍才是真实年化。|2019-09-18 14:00
            4|公积金贷款额度上调|多地上调首套房公积金贷款最高额度。|2019-09-17 08:45
            5|网贷平台整改进展|监管要求平台信息披露更加透明。|2019-09-16 16:20
            6|如何识别贷款诈骗|放款前收取费用的都是骗局。|2019-09-15 11:10
            7|提前还款省多少利息|等额本息前几年利息占比最高。|2019-09-14 09:40
            8|消费贷资金不得购房|银行加强消费贷款用途审查。|2019-09-13 15:30
            9|小微企业贷款利率下降|普惠小微贷款平均利率继续回落。|2019-09-12 10:00
            10|大学生贷款需谨慎|正规助学贷款才是首选。|2019-09-11 13:25
            11|车贷首付比例解读|新车首付最低可至两成。|2019-09-10 17:05
            12|贷款逾期的后果|逾期记录在征信中保留五年。|2019-09-09 08:30
            """;

    /** id|name|introduce */
    static final String AUTHORS = """
            1|王理财|十年银行信贷经验，专注个人贷款
            2|李分析|财经专栏作者，擅长解读政策
            3|张规划|家庭理财规划师
            """;

    /** author id|article id|title|time */
    static final String ARTICLES = """
            1|101|申请贷款前要准备哪些材料|2019-09-10 09:00
            1|102|如何选择合适的还款方式|2019-09-12 09:00
            1|103|征信花了怎么办|2019-09-15 09:00
            2|201|LPR改革对房贷的影响|2019-09-11 10:00
            2|202|读懂贷款合同的关键条款|2019-09-16 10:00
            3|301|家庭负债率多少算安全|2019-09-13 11:00
            3|302|三步制定还款计划|2019-09-18 11:00
            """;

    /** channel|title|content|source|time|has thumb (thumb2 is always set) */
    static final String LESSONS = """
            1902|期货入门：什么是期货|期货是约定在未来交割的标准化合约。|期货课堂|2019-09-20 08:00|1
            1902|保证金交易的风险|杠杆放大收益，也放大亏损。|期货课堂|2019-09-19 08:00|1
            1902|如何看懂K线图|认识阳线、阴线和影线。|期货课堂|2019-09-18 08:00|0
            4108|期市早报：商品多数上涨|黑色系领涨，农产品分化。|期市动态|2019-09-20 07:30|1
            4108|期市午评：股指期货震荡|三大股指期货窄幅整理。|期市动态|2019-09-19 12:00|0
            4108|交易所调整保证金比例|国庆假期前调整部分品种保证金。|期市动态|2019-09-18 18:00|1
            4131|国债期货走势分析|资金面宽松支撑国债期货。|金融期货|2019-09-20 09:30|1
            4131|股指期货套期保值|机构如何用股指期货对冲风险。|金融期货|2019-09-19 09:30|1
            4131|外汇期货简介|汇率波动与外汇期货。|金融期货|2019-09-18 09:30|0
            4372|原油期货周评|地缘局势推高油价。|原油期货|2019-09-20 10:00|1
            4372|原油库存数据解读|库存下降利好油价。|原油期货|2019-09-19 10:00|0
            4372|原油期货交割规则|了解交割流程避免逼仓。|原油期货|2019-09-18 10:00|1
            66667|铜价走势展望|需求回暖带动铜价。|商品期货|2019-09-20 11:00|1
            66667|大豆期货季节性规律|播种与收获季节的价格变化。|商品期货|2019-09-19 11:00|1
            66667|黄金期货避险属性|不确定性上升时金价走强。|商品期货|2019-09-18 11:00|0
            """;

    record Loan(int id, String name, String desc, double rate, int minTerms, int maxTerms, int amount,
                double apply, int speed, int success, int tag) {
    }

    record Bucket(String key, String name, long lo, long hi) {
    }

    record Part(String name, String filename, String type, byte[] data) {
    }

    static class User {
        int id;
        String phone, name, pwd;
    }

    static class Post {
        int id, userId, count;
        String by, user, title, content, img, time;
        List<Map<String, Object>> replies = new ArrayList<>();
    }

    static final List<Loan> LOAN_LIST = rows(LOANS).stream().map(r -> new Loan(Integer.parseInt(r[0]), r[1], r[2],
            Double.parseDouble(r[3]), Integer.parseInt(r[4]), Integer.parseInt(r[5]), Integer.parseInt(r[6]),
            Double.parseDouble(r[7]), Integer.parseInt(r[8]), Integer.parseInt(r[9]), Integer.parseInt(r[10]))).toList();

    /** mobile -> last SMS code (shared by all instances, read by tests through lastCode) */
    static final Map<String, String> SMS = new ConcurrentHashMap<>();
    static final SecureRandom RANDOM = new SecureRandom();

    // ===================== state =====================

    private final HttpServer server;
    private final Map<String, User> users = new HashMap<>();   // phone -> user
    private final Map<String, User> tokens = new HashMap<>();  // token -> user
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final Map<String, Part> uploads = new HashMap<>();
    private int nextUserId = 1, nextPostId = 1, nextUpload = 1;

    private ApiServer(int port) throws IOException {
        for (String[] r : rows(POSTS)) {
            Post p = new Post();
            p.id = Integer.parseInt(r[0]);
            p.by = r[1];
            p.user = r[2];
            p.title = r[3];
            p.content = r[4];
            p.time = r[5];
            p.count = Integer.parseInt(r[6]);
            p.img = "";
            posts.put(p.id, p);
            nextPostId = Math.max(nextPostId, p.id + 1);
        }
        for (String[] r : rows(REPLIES)) {
            posts.get(Integer.parseInt(r[0])).replies.add(obj("user", r[1], "content", r[2], "img", "", "time", r[3]));
        }
        addUser("13800138000", "123456"); // demo account
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to this mobile (null if none or already used). */
    public static String lastCode(String mobile) {
        return SMS.get(mobile);
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ApiServer (stand-in backend) on http://127.0.0.1:" + s.port());
    }

    // ===================== HTTP =====================

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                Part f;
                synchronized (this) {
                    f = uploads.get(path.substring("/uploads/".length()));
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.type() == null ? "application/octet-stream" : f.type(), f.data());
                return;
            }
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            Part file = null;
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
                for (Part part : multipart(body, ct)) {
                    if (part.filename() == null) p.put(part.name(), new String(part.data(), StandardCharsets.UTF_8));
                    else file = part;
                }
            } else {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            Object reply;
            synchronized (this) {
                reply = route(path, p, file, host == null ? "127.0.0.1:" + port() : host);
            }
            if (reply == null) reply = obj("code", "404", "msg", "接口不存在", "data", null);
            send(ex, 200, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    json(obj("code", "500", "msg", "服务器错误: " + e, "data", null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> p, Part file, String host) {
        return switch (path) {
            case "/api/daikuan/TypeList" -> typeList();
            case "/api/Daikuan/HomeList" -> homeList(p);
            case "/api/daikuan/suan" -> suan(p);
            case "/api/daikuan/calSuan" -> calSuan(p);
            case "/api/daikuan/fangSuan" -> fangSuan(p);
            case "/api/daikuan/autherList" -> reply("200", "获取成功", authors());
            case "/api/daikuan/autherArticleList" -> articles(p);
            case "/api/Sms/sendSms" -> sendSms(p);
            case "/api/Sms/registered" -> register(p);
            case "/api/user/login" -> login(p);
            case "/api/user/forgetpwd" -> forgetPwd(p);
            case "/api/user/alterpwd" -> alterPwd(p);
            case "/api/gonggong/getall" -> postList(p, false);
            case "/api/gonggong/getMyAll" -> postList(p, true);
            case "/api/gonggong/setArticle" -> setArticle(p);
            case "/api/Gonggong/editImg" -> editImg(p, file, host);
            case "/api/gonggong/getLuntanDetails" -> details(p);
            case "/api/gonggong/addreply" -> addReply(p);
            case "/api/Gonggong/getList" -> news(p);
            case "/api/public/", "/api/public" -> classroom(p);
            default -> null;
        };
    }

    // ===================== loans =====================

    static List<List<Bucket>> groups() {
        List<List<Bucket>> gs = new ArrayList<>();
        for (String[] g : TYPES) {
            List<Bucket> list = new ArrayList<>();
            for (int i = 1; i < g.length; i++) {
                String[] r = g[i].split("\\|");
                list.add(new Bucket(r[0], r[1], Long.parseLong(r[2]), Long.parseLong(r[3])));
            }
            gs.add(list);
        }
        return gs;
    }

    Object typeList() {
        List<Object> data = new ArrayList<>();
        List<List<Bucket>> gs = groups();
        for (int i = 0; i < gs.size(); i++) {
            List<Object> list = new ArrayList<>();
            for (Bucket b : gs.get(i)) list.add(obj("key", b.key(), "name", b.name()));
            data.add(obj("name", TYPES[i][0], "list", list));
        }
        return reply("200", "获取成功", data);
    }

    /** Blank key = any; an unknown key is null. */
    static Bucket bucket(List<Bucket> group, String key) {
        if (blank(key)) return group.get(0);
        for (Bucket b : group) if (b.key().equals(key.trim())) return b;
        return null;
    }

    Object homeList(Map<String, String> p) {
        List<List<Bucket>> gs = groups();
        Bucket range = bucket(gs.get(0), p.get("range")), term = bucket(gs.get(1), p.get("term")),
                tag = bucket(gs.get(2), p.get("loanTagId"));
        if (range == null || term == null || tag == null) return reply("400", "筛选条件无效", List.of());
        String f = p.getOrDefault("f", "").trim();
        if (!List.of("", "speed", "amount", "successRate", "loanRate").contains(f)) return reply("400", "排序参数无效", List.of());
        // speed = minutes to pay out, amount = average amount, loanRate = daily rate; blank = seed order
        Comparator<Loan> c = switch (f) {
            case "speed" -> Comparator.comparingInt(Loan::speed);
            case "amount" -> Comparator.comparingInt(Loan::amount);
            case "successRate" -> Comparator.comparingInt(Loan::success);
            case "loanRate" -> Comparator.comparingDouble(Loan::rate);
            default -> null;
        };
        List<Loan> list = new ArrayList<>();
        for (Loan l : LOAN_LIST) {
            if (l.amount() >= range.lo() && l.amount() <= range.hi()
                    && l.maxTerms() >= term.lo() && l.minTerms() <= term.hi()
                    && l.tag() >= tag.lo() && l.tag() <= tag.hi()) list.add(l);
        }
        if (c != null) list.sort("desc".equalsIgnoreCase(p.get("order")) ? c.reversed() : c);
        List<Object> data = new ArrayList<>();
        for (Loan l : page(list, num(p.get("page"), 1), 10)) {
            data.add(obj("loanId", l.id(), "name", l.name(), "loanLogo", "http://img.loans.example/logo/" + l.id() + ".png",
                    "description", l.desc(), "serviceFeeRate", l.rate(), "minTerms", l.minTerms(), "maxTerms", l.maxTerms(),
                    "avgMakeLoanAmount", String.valueOf(l.amount()), "applyCount", l.apply(), "speed", l.speed(),
                    "successRate", l.success(), "loanTagId", String.valueOf(l.tag())));
        }
        return reply("200", data.isEmpty() ? "暂无更多" : "获取成功", data);
    }

    // ===================== calculators =====================

    /**
     * 等额本息: my = P·r·(1+r)^n / ((1+r)^n − 1), hj1 = my·n, lx1 = hj1 − P;
     * 等额本金: lx2 = P·r·(n+1)/2, hj2 = P + lx2, dj = P/n·r (monthly decrease), sy = P/n + P·r (first month).
     * r = yearly rate / 12; every figure rounded to 2 decimals from unrounded intermediates.
     */
    static Map<String, Object> calc(double loan, int n, double yearRate) {
        double r = yearRate / 1200;
        double my = r == 0 ? loan / n : loan * r * Math.pow(1 + r, n) / (Math.pow(1 + r, n) - 1);
        double lx2 = loan * r * (n + 1) / 2;
        return obj("ze", r2(loan), "money", r2(loan), "ys", n, "month", n, "my", r2(my), "lx1", r2(my * n - loan),
                "hj1", r2(my * n), "lx2", r2(lx2), "hj2", r2(loan + lx2), "dj", r2(loan / n * r), "sy", r2(loan / n + loan * r));
    }

    static boolean validLoan(double loan, int n, double rate) {
        return loan > 0 && loan < 1e12 && n > 0 && n <= 600 && rate >= 0 && rate < 100;
    }

    /** money, month, lv (yearly %) */
    Object suan(Map<String, String> p) {
        double money = dbl(p.get("money")), lv = dbl(p.get("lv"));
        int n = num(p.get("month"), 0);
        if (!validLoan(money, n, lv)) return reply("400", "参数错误", null);
        Map<String, Object> d = calc(money, n, lv);
        d.put("ys", String.valueOf(n));
        return reply("200", "计算成功", d);
    }

    /** price, month, newlv (down payment in tenths), per (yearly %) */
    Object calSuan(Map<String, String> p) {
        double price = dbl(p.get("price")), down = dbl(p.get("newlv")), per = dbl(p.get("per"));
        int n = num(p.get("month"), 0);
        if (!(down >= 0 && down < 10) || !validLoan(price, n, per)) return reply("400", "参数错误", null);
        return reply("200", "计算成功", calc(price * (10 - down) / 10, n, per));
    }

    /** price (per m²), area, preview (down payment in tenths), month, lv (yearly %); the loan is rounded to whole yuan */
    Object fangSuan(Map<String, String> p) {
        double price = dbl(p.get("price")), area = dbl(p.get("area")), down = dbl(p.get("preview")), lv = dbl(p.get("lv"));
        int n = num(p.get("month"), 0);
        double loan = Math.round(price * area * (10 - down) / 10);
        if (!(down >= 0 && down < 10) || !(area > 0) || !validLoan(loan, n, lv)) return reply("400", "参数错误", null);
        Map<String, Object> d = calc(loan, n, lv);
        d.put("ze", (long) loan);
        return reply("200", "计算成功", d);
    }

    // ===================== accounts =====================

    static boolean mobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    User addUser(String phone, String pwd) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.pwd = pwd;
        u.name = "用户" + phone.substring(phone.length() - 4);
        users.put(phone, u);
        return u;
    }

    Object sendSms(Map<String, String> p) {
        String m = p.get("mobile");
        if (!mobile(m)) return obj("code", "400", "msg", "手机号码不正确");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        SMS.put(m, code);
        // The code is only printed to standard output and kept in SMS for lastCode to read, so no
        // text message reaches the phone as it would from a real SMS endpoint.
        System.out.println("[SMS] " + m + " 验证码: " + code);
        return obj("code", "200", "msg", "验证码已发送");
    }

    static boolean codeOk(String mobile, String code) {
        return code != null && code.equals(SMS.get(mobile));
    }

    /** RegisterBean: int code, message in msg and data */
    static Object msg(int code, String msg) {
        return obj("code", code, "msg", msg, "data", msg);
    }

    Object register(Map<String, String> p) {
        String m = p.get("mobile"), pwd = p.get("password");
        if (!mobile(m)) return msg(400, "手机号码不正确");
        if (users.containsKey(m)) return msg(400, "该手机号已注册");
        if (!codeOk(m, p.get("code"))) return msg(400, "验证码错误");
        if (blank(pwd)) return msg(400, "请输入密码");
        SMS.remove(m);
        addUser(m, pwd);
        return msg(200, "注册成功");
    }

    Object login(Map<String, String> p) {
        User u = users.get(p.get("phone"));
        // a failed login answers data as a string; the app's Gson then fails and shows "密码错误/未注册"
        if (u == null) return msg(400, "该手机号未注册");
        if (!u.pwd.equals(p.get("pwd"))) return msg(400, "密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return obj("code", 200, "msg", "登录成功", "data", obj("id", u.id, "name", u.name, "token", token, "phone", u.phone));
    }

    Object forgetPwd(Map<String, String> p) {
        User u = users.get(p.get("phone"));
        if (u == null) return msg(400, "该手机号未注册");
        if (!codeOk(u.phone, p.get("code"))) return msg(400, "验证码错误");
        if (blank(p.get("pwd"))) return msg(400, "请输入新密码");
        SMS.remove(u.phone);
        u.pwd = p.get("pwd");
        return msg(200, "密码已重置");
    }

    Object alterPwd(Map<String, String> p) {
        User u = tokens.get(p.get("token"));
        if (u == null) return msg(401, "登录已失效，请重新登录");
        if (!u.pwd.equals(p.get("old_pwd"))) return msg(400, "原密码错误");
        if (blank(p.get("pwd"))) return msg(400, "请输入新密码");
        u.pwd = p.get("pwd");
        return msg(200, "修改成功");
    }

    // ===================== posts =====================

    static Map<String, Object> post(Post p) {
        return obj("id", p.id, "by", p.by, "userid", p.userId, "user", p.user, "title", p.title, "content", p.content,
                "img", p.img, "time", p.time, "count", p.count, "replycount", p.replies.size(), "reply", p.replies);
    }

    /** getall / getMyAll: posts of category by (blank = both), newest first, paged by page/perpage */
    Object postList(Map<String, String> p, boolean mine) {
        User u = tokens.get(p.get("token"));
        if (mine && u == null) return reply("400", "请先登录", List.of());
        String by = p.get("by");
        List<Post> list = new ArrayList<>();
        for (Post post : posts.values()) {
            if ((blank(by) || by.equals(post.by)) && (!mine || post.userId == u.id)) list.add(0, post);
        }
        int per = Math.min(Math.max(num(p.get("perpage"), 10), 1), 100);
        List<Object> data = new ArrayList<>();
        for (Post post : page(list, num(p.get("page"), 1), per)) data.add(post(post));
        return reply("200", data.isEmpty() ? "暂无更多" : "获取成功", data);
    }

    Object setArticle(Map<String, String> p) {
        User u = tokens.get(p.get("token"));
        if (u == null) return obj("code", 401, "msg", "请先登录");
        if (blank(p.get("title"))) return obj("code", 400, "msg", "请输入内容");
        String by = p.get("by");
        if (!"wenda".equals(by) && !"bianlun".equals(by)) return obj("code", 400, "msg", "分类错误");
        Post post = new Post();
        post.id = nextPostId++;
        post.by = by;
        post.userId = u.id;
        post.user = blank(p.get("username")) ? u.name : p.get("username");
        post.title = p.get("title").trim();
        post.content = "";
        post.img = p.getOrDefault("img", "");
        post.time = now();
        posts.put(post.id, post);
        return obj("code", 200, "msg", "发布成功", "id", post.id);
    }

    Object details(Map<String, String> p) {
        Post post = posts.get(num(p.get("id"), -1));
        if (post == null) return reply("404", "帖子不存在", null);
        post.count++;
        return reply("200", "获取成功", post(post));
    }

    Object addReply(Map<String, String> p) {
        Post post = posts.get(num(p.get("comment_id"), -1));
        if (post == null) return msg(404, "帖子不存在");
        if (blank(p.get("content"))) return msg(400, "请输入回复内容");
        String user = blank(p.get("user")) ? "匿名用户" : p.get("user");
        post.replies.add(obj("user", user, "user_id", p.getOrDefault("user_id", ""), "content", p.get("content"),
                "img", p.getOrDefault("img", ""), "time", now()));
        return msg(200, "回复成功");
    }

    /** multipart: id and one file part; the image is kept in memory and served at /uploads/NAME */
    Object editImg(Map<String, String> p, Part file, String host) {
        if (file == null || file.data().length == 0) return obj("code", 400, "msg", "请选择图片", "data", "");
        if (blank(p.get("id"))) return obj("code", 400, "msg", "缺少用户id", "data", "");
        String fn = file.filename(), ext = fn.lastIndexOf('.') >= 0 ? fn.substring(fn.lastIndexOf('.')) : ".jpg";
        if (!ext.matches("\\.[A-Za-z0-9]{1,5}")) ext = ".jpg";
        String name = p.get("id").replaceAll("[^A-Za-z0-9]", "") + "_" + (nextUpload++) + ext;
        uploads.put(name, file);
        return obj("code", 200, "msg", "上传成功", "data", "http://" + host + "/uploads/" + name);
    }

    // ===================== content =====================

    /** news: type and belongto are accepted but every item belongs to the one news list; 10 a page */
    Object news(Map<String, String> p) {
        List<Object> data = new ArrayList<>();
        for (String[] r : page(rows(NEWS), num(p.get("page"), 1), 10)) {
            data.add(obj("id", Integer.parseInt(r[0]), "title", r[1], "introduce", r[2],
                    "img", "http://img.news.example/news/" + r[0] + ".jpg", "time", r[3]));
        }
        return reply("200", data.isEmpty() ? "暂无更多" : "获取成功", data);
    }

    static List<Object> authors() {
        List<Object> data = new ArrayList<>();
        for (String[] r : rows(AUTHORS)) {
            data.add(obj("id", Integer.parseInt(r[0]), "name", r[1], "img", "http://img.articles.example/auther/" + r[0] + ".jpg",
                    "introduce", r[2]));
        }
        return data;
    }

    Object articles(Map<String, String> p) {
        String id = String.valueOf(num(p.get("autherid"), -1));
        List<Object> data = new ArrayList<>();
        for (String[] r : rows(ARTICLES)) {
            if (!r[0].equals(id)) continue;
            data.add(obj("id", Integer.parseInt(r[1]), "autherid", Integer.parseInt(r[0]), "title", r[2],
                    "url", "http://articles.example/auther/article?id=" + r[1],
                    "img", "http://img.articles.example/article/" + r[1] + ".jpg", "time", r[3]));
        }
        return reply("200", data.isEmpty() ? "暂无内容" : "获取成功", data);
    }

    /** lesson host: service, channel, page; items of that channel only, 10 a page */
    Object classroom(Map<String, String> p) {
        String channel = p.getOrDefault("channel", "");
        List<String[]> items = new ArrayList<>();
        for (String[] r : rows(LESSONS)) if (r[0].equals(channel)) items.add(r);
        List<Object> data = new ArrayList<>();
        int start = (Math.max(num(p.get("page"), 1), 1) - 1) * 10;
        List<String[]> pageItems = page(items, num(p.get("page"), 1), 10);
        for (int i = 0; i < pageItems.size(); i++) {
            String[] r = pageItems.get(i);
            String n = r[0] + "/" + (start + i + 1);
            data.add(obj("title", r[1], "content", r[2], "thumb", "1".equals(r[5]) ? "http://img.lesson.example/" + n + ".jpg" : "",
                    "thumb2", "http://img.lesson.example/" + n + "_s.jpg", "source", r[3], "time", r[4],
                    "url", "http://lesson.example/article/" + n + ".html"));
        }
        return reply("200", data.isEmpty() ? "暂无内容" : "获取成功", data);
    }

    // ===================== helpers =====================

    static List<String[]> rows(String block) {
        return block.strip().lines().map(l -> l.strip().split("\\|", -1)).toList();
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(from + size, all.size()));
    }

    static Map<String, Object> reply(Object code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static double r2(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(s);
        return m.find() ? m.group(1).trim() : null;
    }

    static List<Part> multipart(byte[] body, String contentType) {
        String boundary = find(contentType, "boundary=\"?([^\";]+)\"?");
        List<Part> parts = new ArrayList<>();
        if (boundary == null) return parts;
        String s = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String chunk : s.split(Pattern.quote("--" + boundary))) {
            int h = chunk.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = chunk.substring(0, h), data = chunk.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = find(head, "[; ]name=\"([^\"]*)\"");
            if (name == null) continue;
            String filename = find(head, "filename=\"([^\"]*)\"");
            if (filename != null) filename = new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            parts.add(new Part(name, filename, find(head, "content-type:\\s*([^\\r\\n]+)"), data.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Double d) {
            sb.append(BigDecimal.valueOf(d).toPlainString());
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map<?, ?> m) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof Collection<?> c) {
            sb.append('[');
            boolean first = true;
            for (Object v : c) {
                if (!first) sb.append(',');
                first = false;
                write(sb, v);
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char ch : o.toString().toCharArray()) {
                switch (ch) {
                    case '"' -> sb.append("\\\"");
                    case '\\' -> sb.append("\\\\");
                    case '\n' -> sb.append("\\n");
                    case '\r' -> sb.append("\\r");
                    case '\t' -> sb.append("\\t");
                    default -> {
                        if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                        else sb.append(ch);
                    }
                }
            }
            sb.append('"');
        }
    }
}
