/*
 * Fills a freshly built State with its starting data: the app config map, six host accounts, the
 * tag, gift, product, payment, reward, game, room, story and page catalogues. fill runs the steps
 * in a set order, and rooms depends on it: rooms walks the accounts the host loop just made, gives
 * each host a live tag and a tip menu, and puts only the online ones live. It also takes the first
 * account as owner of a channel, which it re-keys to id 999 before adding three rooms. Product
 * rows are built by product(), which derives titles, the recommend flag and the sell type from the
 * id and the types value, while config(), level(), tag() and list() only assemble maps and lists.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: the state a fresh server starts from (the app config, a few
 * hosts, the catalogues of gifts, products, tags and categories). Everything after this comes from
 * requests or from tests.
 */
final class Seed {
    private Seed() {
    }

    static void fill(State s) {
        config(s.config);
        String[][] hosts = {
                {"Asha", "IN", "India"}, {"Mira", "IN", "India"}, {"Lena", "PH", "Philippines"},
                {"Sofia", "BR", "Brazil"}, {"Nadia", "ID", "Indonesia"}, {"Yumi", "TH", "Thailand"}};
        for (int i = 0; i < hosts.length; i++) {
            Account a = s.newAccount();
            a.nickname = hosts[i][0];
            a.sex = 2;
            a.is_zhubo = 1;
            a.is_new = 0;
            a.country_code = hosts[i][1];
            a.country = hosts[i][2];
            a.region = hosts[i][2];
            a.birthday = (int) (State.now() - (22L + i) * 365 * 86400);
            a.introduction = "Hi, I am " + hosts[i][0];
            a.video_price = 60;
            a.online = i % 3 == 2 ? 0 : 1;
            a.avatar = "media/avatar-" + a.user_id + ".png";
            a.photos.add(Views.map("url", "media/photo-" + a.user_id + "-1.png", "price", 0, "types", 1));
            a.refresh();
        }
        String[] tagNames = {"Music", "Travel", "Movies", "Cooking", "Sports", "Games", "Reading", "Dance"};
        for (int i = 0; i < tagNames.length; i++) {
            s.tags.add(Views.map("id", i + 1, "title", tagNames[i]));
        }
        Object[][] gifts = {{1, "Rose", 1}, {2, "Heart", 5}, {3, "Kiss", 10}, {4, "Crown", 50},
                {5, "Car", 100}, {25, "Hello", 2}};
        for (Object[] g : gifts) {
            s.gifts.add(Views.map("gift_id", g[0], "name", g[1], "price", g[2], "total", 0, "desc", "",
                    "url", "media/gift-" + g[0] + ".png", "url_file", "media/gift-" + g[0] + ".json", "types", 1));
        }
        // template 3: diamonds; templates 4 and 5: VIP days; template 6: game coins
        product(s, "21", 2, 3, 100, 10, "0.99", "diamond_100");
        product(s, "22", 2, 3, 500, 80, "4.99", "diamond_500");
        product(s, "23", 2, 3, 1200, 250, "9.99", "diamond_1200");
        product(s, "11", 1, 4, 7, 0, "2.99", "vip_week");
        product(s, "12", 1, 4, 30, 3, "9.99", "vip_month");
        product(s, "13", 1, 5, 30, 0, "8.99", "vip_month_offer");
        product(s, "31", 3, 6, 100, 0, "1.49", "coin_100");
        s.payChannels.add(Views.map("pay_platform_id", 1, "types", 1, "name", "Google Play", "icon", "media/pay-google.png",
                "pay_platform", "GooglePlay"));
        s.payChannels.add(Views.map("pay_platform_id", 2, "types", 2, "name", "Card", "icon", "media/pay-card.png",
                "pay_platform", "WebPay"));
        s.onlineRewards.add(Views.map("hour", 0.5f, "number", 1));
        s.onlineRewards.add(Views.map("hour", 1f, "number", 1));
        s.onlineRewards.add(Views.map("hour", 2f, "number", 2));
        s.treasureRewards.put(1, 10);
        s.treasureRewards.put(2, 30);
        s.treasureRewards.put(3, 80);
        s.games.add(Views.map("game_id", "1", "game_id2", "greedy", "name", "Greedy", "icon", "media/game-1.png",
                "background_img", "media/game-1-bg.png", "url", "static/html/game_greedy.html", "game_type", 1));
        s.games.add(Views.map("game_id", "2", "game_id2", "teenpatti", "name", "Teen Patti", "icon", "media/game-2.png",
                "background_img", "media/game-2-bg.png", "url", "", "game_type", 2));
        s.gameConfig.put("experience", "100");
        s.gameConfig.put("withdraw_min", 100);
        s.gameConfig.put("withdraw_max", 50000);
        s.gameConfig.put("recharge_min", 100);
        s.gameConfig.put("recharge_max", 50000);
        s.gameConfig.put("recharge_recommend", list("100", "500", "1000", "5000"));
        rooms(s);
        content(s);
    }

    private static void rooms(State s) {
        s.roomConfig.put("mute_rule", list(Views.map("duration", "600", "title", "10 minutes"),
                Views.map("duration", "3600", "title", "1 hour"), Views.map("duration", "86400", "title", "1 day")));
        s.roomConfig.put("room_tags", list(Views.map("tag_id", "1", "title", "Chat"), Views.map("tag_id", "2", "title", "Music"),
                Views.map("tag_id", "3", "title", "Games")));
        s.roomConfig.put("room_title1", "Rooms");
        s.roomConfig.put("room_title2", "Create your own room");
        List<Map<String, Object>> live = new ArrayList<>();
        live.add(Views.map("id", 1, "name", "Singing", "tab", "7", "icon", "media/live-1.png", "needPay", 0));
        live.add(Views.map("id", 2, "name", "Dancing", "tab", "7", "icon", "media/live-2.png", "needPay", 0));
        live.add(Views.map("id", 3, "name", "Talk", "tab", "7", "icon", "media/live-3.png", "needPay", 2));
        s.liveCategories.put("tag_id", live);
        List<Map<String, Object>> stories = new ArrayList<>();
        stories.add(Views.map("id", 1, "name", "Romance", "tab", "1", "icon", "media/story-1.png", "needPay", 0));
        stories.add(Views.map("id", 2, "name", "Mystery", "tab", "1", "icon", "media/story-2.png", "needPay", 0));
        s.storyCategories.put("tag_id", stories);
        int n = 0;
        for (Account a : new ArrayList<>(s.accounts.values())) {
            if (a.is_zhubo == 1) {
                a.liveTag = String.valueOf(n % 3 + 1);
                s.tipMenus.put(a.user_id, new ArrayList<>(Arrays.asList(Views.map("name", "Say my name", "price", 10),
                        Views.map("name", "Sing a song", "price", 50))));
                if (a.online == 1) {
                    s.setLive(a.user_id, true);
                }
                n++;
            }
        }
        Account owner = s.accounts.values().iterator().next();
        State.Channel c = s.newChannel(owner.user_id, "Lounge", "media/channel-1.png");
        // the public channel: the app's channel list (ChannelListFragment) asks for channel 999
        s.channels.remove(c.id);
        c.id = 999;
        s.channels.put(c.id, c);
        c.hotTip = "Come and chat";
        State.Room general = s.newRoom(c.id, owner.user_id, "General");
        general.tagId = "1";
        State.Room music = s.newRoom(c.id, owner.user_id, "Music corner");
        music.tagId = "2";
        State.Room vip = s.newRoom(c.id, owner.user_id, "VIP lounge");
        vip.tagId = "1";
        vip.chargeType = 2;
    }

    private static void content(State s) {
        s.meetingCategories.add(Views.map("id", 1, "name", "Coffee"));
        s.meetingCategories.add(Views.map("id", 2, "name", "Movies"));
        s.meetingCategories.add(Views.map("id", 3, "name", "Travel"));
        s.regions.addAll(Arrays.asList("Delhi", "Mumbai", "Manila", "Sao Paulo", "Jakarta", "Bangkok"));
        String[][] stories = {{"1", "The Letter", "Asha", "10"}, {"1", "Rain in June", "Mira", "0"},
                {"2", "The Locked Room", "Lena", "20"}, {"2", "Night Train", "Asha", "15"}};
        long now = State.now();
        for (int i = 0; i < stories.length; i++) {
            s.stories.add(Views.map("story_id", i + 1, "tag_id", Integer.parseInt(stories[i][0]), "title", stories[i][1],
                    "author", stories[i][2], "introduction", "A short story by " + stories[i][2],
                    "content", "<p>" + stories[i][1] + "</p><p>Once upon a time...</p>", "price", Integer.parseInt(stories[i][3]),
                    "post_at", (int) (now - (i + 1) * 86400L), "total_read", 0, "tags", stories[i][0].equals("1") ? "Romance" : "Mystery"));
        }
        s.topics.add(Views.map("title", "Hello", "list", list("Hi, how are you?", "Where are you from?", "What do you like to do?")));
        s.topics.add(Views.map("title", "Fun", "list", list("Tell me a joke", "What music do you like?")));
        s.travelMoneys.addAll(Arrays.asList("10", "100", "1000", "5000", "10000"));
        s.travelGoods.addAll(Arrays.asList("Left", "Middle", "Right"));
        s.friendTabs.add(Views.map("tab", "friend", "title", "Friends"));
        s.friendTabs.add(Views.map("tab", "follow", "title", "Following"));
        s.friendTabs.add(Views.map("tab", "fans", "title", "Followers"));
        s.pages.put("user_agreement.html", "<h1>User agreement</h1><p>Be kind. Paid items are not refundable.</p>");
        s.pages.put("privacy_policy.html", "<h1>Privacy policy</h1><p>Your data stays with this service.</p>");
        s.pages.put("rule_of_chat_card.html", "<h1>Chat cards</h1><p>A chat card sends one message for free.</p>");
        s.pages.put("rule_of_video_card.html", "<h1>Video cards</h1><p>A video card pays one minute of a call.</p>");
        s.pages.put("rule_of_match_card.html", "<h1>Match cards</h1><p>A match card pays one match.</p>");
        s.pages.put("rule_of_adjustment.html", "<h1>Price</h1><p>Hosts set their price per minute.</p>");
        s.pages.put("rule_of_g_coin.html", "<h1>Game coins</h1><p>Coins come from diamonds and can be withdrawn.</p>");
        s.pages.put("rule_of_travel.html", "<h1>Card game</h1><p>Bet on the hand you think wins.</p>");
        s.pages.put("download.html", "<h1>Download</h1><p>The newest version is installed from the store.</p>");
        s.pages.put("game_greedy.html", "<h1>Greedy</h1><p>This game runs in the game engine.</p>");
    }

    private static void product(State s, String id, int types, int template, int amount, int gift, String money, String sku) {
        String what = types == 1 ? amount + " days VIP" : types == 2 ? amount + " diamonds" : amount + " coins";
        s.products.add(Views.map("fee_type_id", id, "types", types, "template_id", template, "amount", amount,
                "gift_amount", gift, "gift_type", gift > 0 ? 1 : 0, "gift_desc", gift > 0 ? "+" + gift : "",
                "money", money, "symbol", "$", "symbol_money", "$" + money, "money_reference", "", "discount", "",
                "title1", what, "title2", "", "title3", "", "title4", "$" + money, "subtitle", types == 1 ? amount + " days" : String.valueOf(amount), "subtitle_type", 0,
                "fee_desc", what, "pay_desc", "", "recommend", id.equals("22") || id.equals("12") ? 2 : 1,
                "sell_type", id.equals("11") ? 5 : 1, "gp_product_id", sku, "gp_product_type", types == 1 ? 1 : 2));
    }

    static void config(Map<String, Object> c) {
        c.put("agora_appid", "stub-agora-app");
        c.put("adjust_token", "");
        c.put("fb_id", "");
        c.put("af_key", "");
        c.put("oss_img_resize", "");
        // the new-user offer runs a day from registration: the VIP popup lists template 4 with its today-only plan (sell_type 5)
        c.put("activity_time", 86400);
        c.put("unlimited_watch_user", new ArrayList<>());
        c.put("is_collect", 0);
        c.put("payment_model", 1);
        c.put("is_referer", 0);
        c.put("video_need_vip", 0);
        c.put("video_need_intimate", 0);
        c.put("add_friend_fee", 0);
        c.put("add_friend_limit", 20);
        c.put("chat_fee_vip", 1);
        c.put("chat_up_fee", 10);
        c.put("chat_up_got_inr", 1.0);
        c.put("video_price", new ArrayList<>(Arrays.asList(30, 60, 90, 120)));
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("total", 10);
        live.put("model", 0);
        Map<String, Object> levels = new LinkedHashMap<>();
        levels.put("1", level(60, 10));
        levels.put("2", level(120, 20));
        live.put("level", levels);
        c.put("conf_live", live);
        c.put("regRule", "");
        c.put("customer_service", "");
        c.put("chat_pic_intimate", 0);
        c.put("free_video", 5);
        c.put("free_video2", 5);
        c.put("free_video3", 5);
        c.put("free_user_free_number", 5);
        c.put("chat_up_gift_got", 0);
        c.put("chat_up_gift_fee", 0);
        c.put("call_transfer_wait", 10);
        c.put("call_transfer_wait2", 10);
        c.put("chat_up_need_vip", 0);
        c.put("vip_sub_free_times", 3);
        c.put("close_video_pop", 0);
        c.put("message_box_need_vip", 2);
        Map<String, Object> tips = new LinkedHashMap<>();
        tips.put("info", "Free previews left today");
        tips.put("guide", "Become VIP to watch more");
        tips.put("run_out", "No free previews left today");
        c.put("watch_video_tips", tips);
        c.put("start_call_fee", 60);
        c.put("start_chat_fee", 0);
        c.put("block_word", new ArrayList<>());
        c.put("enable_checkin", 1);
        Map<String, Object> tags = new LinkedHashMap<>();
        tags.put("good", Arrays.asList(tag("Beautiful", 1), tag("Friendly", 2), tag("Funny", 3)));
        tags.put("bad", Arrays.asList(tag("Rude", 4), tag("No face", 5), tag("Bad network", 6)));
        c.put("video_call_tag", tags);
        c.put("exchange_vip", 0);
        c.put("reward_fee_type_id", "");
        c.put("reward_price", "");
        c.put("pop_pay_type", 0);
        c.put("rate_inr_to_usd", State.RATE_INR_TO_USD);
        c.put("get_more_card_des", "Invite friends to get more cards");
        c.put("gold_bean_instruction", "Gold beans are earned from gifts and calls");
        c.put("wallet_page", 1);
        c.put("greet_limit", 10);
        c.put("greet_content", "Hi");
        c.put("vip_default_user", "");
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("girl", "Say hello");
        topic.put("boy", "Say hello");
        c.put("topic_tip", topic);
        Map<String, Object> match = new LinkedHashMap<>();
        match.put("both", 0);
        match.put("man", 10);
        match.put("woman", 10);
        c.put("matchFeeVos", match);
        c.put("new_user_diamond", 0);
    }

    private static Map<String, Object> level(int time, int diamond) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("time", time);
        m.put("diamond", diamond);
        return m;
    }

    private static Map<String, Object> tag(String title, int id) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("video_tag_id", id);
        return m;
    }

    static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
