/*
 * Turns server response text into model objects for the rest of the app. Most methods parse the
 * envelope with org.json and take its "data" member back out as JSON text. They then give that
 * text to Gson with a concrete class, or with a TypeToken for generic lists and maps. Some read
 * one level deeper, such as data.list, data.lists, data.info or data.next, and some map the whole
 * input with no envelope. Scalar getters read one field of the "data" object with optInt,
 * optDouble or optString. Failures are printed and replaced by null, an empty collection or a
 * fixed number, so callers must check for those fallbacks.
 */
package app.api.net;

import app.data.model2.AppConfig;
import app.data.model2.ApplyAnchor;
import app.data.model2.BankAccount;
import app.data.model2.BetRecord;
import app.data.model2.CallBanner;
import app.data.model2.CallInfo;
import app.data.model2.CallRoomInfo;
import app.data.model2.CallStats;
import app.data.model2.CallerInfo;
import app.data.model2.CardBalance;
import app.data.model2.CardSummary;
import app.data.model2.CategoryItem;
import app.data.model2.ChannelInfo;
import app.data.model2.ChannelItem;
import app.data.model2.ChannelPeer;
import app.data.model2.ChargeState;
import app.data.model2.ChatConversation;
import app.data.model2.ChatGift;
import app.data.model2.ChatMessage2;
import app.data.model2.CommentListInfo;
import app.data.model2.Country;
import app.data.model2.CostSummary;
import app.data.model2.DiscoverVos;
import app.data.model2.EarningInfo;
import app.data.model2.FileUrlInfo;
import app.data.model2.Friend;
import app.data.model2.GameInfo;
import app.data.model2.GameRecord;
import app.data.model2.GameRoomInfo;
import app.data.model2.GameWinnerInfo;
import app.data.model2.GiftCard;
import app.data.model2.GiftInfo;
import app.data.model2.GiftSendResult;
import app.data.model2.HourlyOffer;
import app.data.model2.Income;
import app.data.model2.IncomeLevelInfo;
import app.data.model2.IncomeReport;
import app.data.model2.IntimacyVos;
import app.data.model2.InviteInfo;
import app.data.model2.LikeInfo;
import app.data.model2.MeetingCategory;
import app.data.model2.MessageCard;
import app.data.model2.MessageEnvelope;
import app.data.model2.Moment;
import app.data.model2.MomentInfo;
import app.data.model2.MuteRecord;
import app.data.model2.OnlineUsers;
import app.data.model2.PageResult;
import app.data.model2.PayChannel;
import app.data.model2.PayNotice;
import app.data.model2.PayOrder;
import app.data.model2.PaymentOrder;
import app.data.model2.ProductItem;
import app.data.model2.QueueInfo;
import app.data.model2.RechargeConfig;
import app.data.model2.ResponseParserBase;
import app.data.model2.RoomChannel;
import app.data.model2.RoomInfo;
import app.data.model2.RoomSettings;
import app.data.model2.RoomUserList;
import app.data.model2.RtcToken;
import app.data.model2.ShareLinkItem;
import app.data.model2.ShowItem;
import app.data.model2.StoreItem;
import app.data.model2.StoryDetail;
import app.data.model2.StoryUnlockInfo;
import app.data.model2.TabTitle;
import app.data.model2.TagItem;
import app.data.model2.TaskItem;
import app.data.model2.Topics;
import app.data.model2.TransactionRecord;
import app.data.model2.UserBrief;
import app.data.model2.UserComment;
import app.data.model2.UserInfo;
import app.data.model2.UserInfoResponse;
import app.data.model2.UserProfile;
import app.data.model2.UserProfile2;
import app.data.model2.Video;
import app.data.model2.VideoTag;
import app.data.model2.VideoViewerInfo;
import app.data.model2.Wallet;
import app.data.model2.WalletInfo;
import app.data.model2.Whatsapp;
import app.data.model2.WithdrawRecord;
import app.data.model2.AppUpgradeInfo;
import app.live.anchor.ChannelRoomInfo;
import app.net.json.GsonFactory;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members: the parsers and one shared Gson. The suppressed inspection covers
 * methods such as getChannelEvent, whose catch blocks have identical bodies.
 */
@SuppressWarnings("TryWithIdenticalCatches")
public class ResponseParser {
    /**
     * Every method that does not build its own Gson goes through this instance, so replacing it
     * changes how all of them map JSON onto models. Gson instances are thread-safe, so parsers on
     * different threads can share it without locking.
     */
    public static Gson gson = GsonFactory.createGson();

    /**
     * Reads "data" as an array of UserProfile. Only JSONException from the outer text is caught;
     * it leaves the result null. A "data" value that is not an array makes Gson throw
     * JsonSyntaxException, and that exception reaches the caller. A missing "data" becomes empty
     * text, and Gson returns null for empty input.
     */
    public static ArrayList<UserProfile> get(String s) {
        ArrayList<UserProfile> arrayList = null;
        try {
            JSONObject object = new JSONObject(s);
            // optString gives back a nested array or object as its JSON text, which is what lets
            // Gson re-read it. A missing key yields empty text instead of an exception.
            String b = object.optString("data");
            arrayList = gson.fromJson(
                    b,
                    new TypeToken<ArrayList<UserProfile>>() {
                    }.getType()
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Reads data.default as one BankAccount. Any exception is swallowed here, including malformed
     * outer text or a Gson error, and becomes a fresh BankAccount rather than null.
     */
    public static BankAccount getAccountItem(String s) {
        try {
            JSONObject object = new JSONObject(s);
            // org.json does not follow dotted paths, so "default" is looked up inside the "data"
            // object. When either is absent, empty
            // text reaches Gson, which returns null. So this method can still return null; only an
            // exception produces the empty BankAccount.
            JSONObject data = object.optJSONObject("data");
            String b = data != null ? data.optString("default") : "";
            if (b != null) {
                if (s.length() > 0) {
                    // A new plain Gson is built per call, so whatever GsonFactory configures on
                    // the shared instance does not apply to BankAccount here.
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<BankAccount>() {
                    }.getType());
                } else {
                    return new BankAccount();
                }

            } else {
                return new BankAccount();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new BankAccount();
        }
    }

    /**
     * Maps the envelope's "data" object onto CallRoomInfo; getAnchorChannel2 is the form for text
     * that is already the bare object. Only JSONException is caught, so a "data" value of the
     * wrong shape surfaces as JsonSyntaxException.
     */
    public static CallRoomInfo getAnchorChannel(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, CallRoomInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the whole input, with no envelope, onto CallRoomInfo. Every exception, including
     * Gson's, becomes null, and null input also gives null from Gson.
     */
    public static CallRoomInfo getAnchorChannel2(String s) {
        try {
            return gson.fromJson(s, CallRoomInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns data.total as an int, or 0 when "data" is absent or not an object. optInt coerces: a
     * total of 7.9 gives 7, the text "7" gives 7, and a missing or non-numeric total gives 0.
     */
    public static int getAnchorOnline(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            if (b == null) {
                return 0;
            }
            return b.optInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Maps "data" onto CallStats. Malformed outer text gives null; a mis-shaped value throws
     * JsonSyntaxException to the caller.
     */
    public static CallStats getAnchorStat(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, CallStats.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads data.name as a list of strings. "data" is not null-checked, so when it is missing the
     * NullPointerException falls into the broad catch and yields an empty list, as does any Gson
     * error. A "data" without "name" yields empty text, and Gson therefore returns null.
     */
    public static ArrayList<String> getAnchorStatListName(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            String c = b.optString("name");
            if (c != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(c, new TypeToken<ArrayList<String>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }

            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Reads data.list as rows of strings; for example [["a","1"],["b","2"]] becomes two inner
     * lists of two strings each. Any exception, including the one from an absent "data", gives an
     * empty outer list.
     */
    public static ArrayList<ArrayList<String>> getAnchorStatListVos(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            String c = b.optString("list");
            if (c != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(c, new TypeToken<ArrayList<ArrayList<String>>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Maps "data" onto AppConfig. Malformed outer text or a missing "data" gives null; a value of
     * the wrong shape throws JsonSyntaxException.
     */
    public static AppConfig getAppConfig(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, AppConfig.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto ApplyAnchor, with the same failure rules as getAppConfig.
     */
    public static ApplyAnchor getApplyzhubo(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, ApplyAnchor.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the whole text, not a "data" member, onto MuteRecord; every exception becomes null.
     */
    public static MuteRecord getBan(String s) {
        try {
            return gson.fromJson(s, MuteRecord.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto ChargeState. Only JSONException is caught, so Gson syntax errors propagate.
     */
    public static ChargeState getCallHeartbeatResult(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, ChargeState.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto CostSummary; the return type is what callers receive, whatever the method
     * name suggests.
     */
    public static CostSummary getCallInfo(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, CostSummary.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads "data" as a CallerInfo array with a plain Gson. Any exception gives an empty list, but
     * a missing "data" still gives null, because Gson returns null for the empty text.
     */
    public static ArrayList<CallerInfo> getCallRecordList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            if (b != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<ArrayList<CallerInfo>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

    }

    /**
     * Maps "data" onto CallInfo. Malformed outer text gives null; JsonSyntaxException is not
     * caught.
     */
    public static CallInfo getCallVos(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, CallInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the whole input onto CardSummary. Only JsonSyntaxException is caught; null input
     * returns null straight from Gson.
     */
    public static CardSummary getCardsVos(String s) {
        try {
            return gson.fromJson(s,CardSummary.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto RoomChannel. Unlike getAnchorChannel it catches every exception, so a
     * mis-shaped value also gives null instead of throwing.
     */
    public static RoomChannel getChannelDetail(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, RoomChannel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bare-object counterpart of getChannelDetail: the whole input is the RoomChannel, and any
     * exception gives null.
     */
    public static RoomChannel getChannelDetail2(String s) {
        try {
            return gson.fromJson(s, RoomChannel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Both catch blocks only print, so every failure falls through to the null at the end.
     */
    public static ChannelRoomInfo getChannelEvent(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, ChannelRoomInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads "data" as a ChannelItem array. Any exception gives an empty list; a missing "data"
     * gives null from Gson.
     */
    public static ArrayList<ChannelItem> getChannelList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");

            if (b != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<ArrayList<ChannelItem>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Reads "data" as a ChatGift array, with the same outcomes as getChannelList.
     */
    public static ArrayList<ChatGift> getChatGiftList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            if (b != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<ArrayList<ChatGift>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Maps "data" onto CardBalance. Gson syntax errors and outer JSON errors both fall through to
     * null; other runtime exceptions propagate.
     */
    public static CardBalance getCheckInRewardVos(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, CardBalance.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads data.list as MessageEnvelope items. An absent "data" causes a NullPointerException at
     * b.optString, which the broad catch turns into an empty list; a "data" with no "list" gives
     * null.
     */
    public static ArrayList<MessageEnvelope> getCloudMessages(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            String c = b.optString("list");

            if (c != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(c, new TypeToken<ArrayList<MessageEnvelope>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Maps "data" onto CommentListInfo; only JSONException is caught.
     */
    public static CommentListInfo getCommentVos(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, CommentListInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads "data" as UserComment items. The result stays null after an outer JSONException; a
     * Gson syntax error is not caught and propagates.
     */
    public static ArrayList<UserComment> getComments(String s) {
        ArrayList<UserComment> arrayList = null;
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            arrayList = gson.fromJson(
                    b,
                    new TypeToken<ArrayList<UserComment>>() {
                    }.getType()
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Reads "data" as Country items, with the same rules as getComments.
     */
    public static ArrayList<Country> getCountries(String s) {
        ArrayList<Country> countries = null;
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            countries = gson.fromJson(
                    b,
                    new TypeToken<ArrayList<Country>>() {
                    }.getType()
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return countries;
    }

    /**
     * Maps the whole text onto VideoViewerInfo; syntax errors give null.
     */
    public static VideoViewerInfo getDialogCall(String s) {
        try {
            return gson.fromJson(s, VideoViewerInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the whole text onto GameRoomInfo; syntax errors give null.
     */
    public static GameRoomInfo getDialogGame(String s) {
        try {
            return gson.fromJson(s, GameRoomInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto DiscoverVos. Either a Gson syntax error or an outer JSON error ends at the
     * final null.
     */
    public static DiscoverVos getDiscoverVos(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, DiscoverVos.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads "data" as TransactionRecord items. Null results on outer failure; JsonSyntaxException
     * is not caught.
     */
    public static ArrayList<TransactionRecord> getExchangeHistory(String s) {
        ArrayList<TransactionRecord> records = null;
        try {
            JSONObject object = new JSONObject(s);
            String data = object.optString("data");
            records = gson.fromJson(
                    data,
                    new TypeToken<ArrayList<TransactionRecord>>() {
                    }.getType()
            );
        } catch (JSONException e) {
            e.printStackTrace();
            records = null;
        }
        return records;
    }

    /**
     * Returns data.total, or 0 on any failure; an absent "data" reaches that 0 through a caught
     * NullPointerException.
     */
    public static int getFollowCount(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optInt("total");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads "data" as UserBrief items with a plain Gson. Any exception gives an empty list; a
     * missing "data" gives null.
     */
    public static ArrayList<UserBrief> getFollowUserList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            if (b != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<ArrayList<UserBrief>>() {
                    }.getType());
                } else {
                    return new ArrayList<UserBrief>();
                }
            } else {
                return new ArrayList<UserBrief>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<UserBrief>();
        }
    }

    /**
     * Reads "data" itself as the Friend array; getFriendList2 expects the array one level down in
     * data.list.
     */
    public static ArrayList<Friend> getFriendList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            if (b != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<ArrayList<Friend>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Reads data.list as Friend items. An absent "data" throws inside, which is caught as an empty
     * list; a "data" without "list" gives null.
     */
    public static ArrayList<Friend> getFriendList2(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            String c = b.optString("list");
            if (c != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(c, new TypeToken<ArrayList<Friend>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Reads "data" as TabTitle items. Malformed outer text gives null; a mis-shaped value throws
     * JsonSyntaxException.
     */
    public static ArrayList<TabTitle> getFriendTabs(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(
                    b,
                    new TypeToken<ArrayList<TabTitle>>() {
                    }.getType()
            );
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the whole text onto GameRecord; syntax errors give null.
     */
    public static GameRecord getGWVos(String s) {
        try {
            return gson.fromJson(s, GameRecord.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto WalletInfo; any exception gives null.
     */
    public static WalletInfo getGameConfig(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, WalletInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto RoomUserList; any exception gives null.
     */
    public static RoomUserList getGameInfo(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, RoomUserList.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads "data" as GameInfo items with a plain Gson, falling back to an empty list on any
     * exception.
     */
    public static ArrayList<GameInfo> getGameList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            if (b != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<ArrayList<GameInfo>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Reads data.lists (plural key) as GiftInfo items. A missing "data" object gives an empty
     * list, a "data" without "lists" gives null, and malformed outer text gives null. A mis-shaped
     * "lists" value throws JsonSyntaxException.
     */
    public static ArrayList<GiftInfo> getGiftList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            if (b != null) {
                String c = b.optString("lists");
                return gson.fromJson(
                        c,
                        new TypeToken<ArrayList<GiftInfo>>() {
                        }.getType()
                );
            } else {
                return new ArrayList<>();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Maps "data" onto ChannelInfo; only JSONException is caught.
     */
    public static ChannelInfo getGroupInfoItem(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, ChannelInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bare-object counterpart of getGroupInfoItem; every exception becomes null.
     */
    public static ChannelInfo getGroupInfoItem2(String s) {
        try {
            return gson.fromJson(s, ChannelInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns data.has_chat as an int. A missing key, an absent "data" and any error all give 0,
     * so callers cannot tell an absent flag from a zero one.
     */
    public static int getHasChatUp(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optInt("has_chat");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Maps "data" onto PayNotice; only JSONException is caught.
     */
    public static PayNotice getHeartbeat(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, PayNotice.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads "data" as Income items with a plain Gson; any exception gives an empty list.
     */
    public static ArrayList<Income> getIncomeList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            if (b != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<ArrayList<Income>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Maps "data" onto IntimacyVos. Syntax and outer JSON errors both end at the final null.
     */
    public static IntimacyVos getIntimacyVos(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, IntimacyVos.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps "data" onto IncomeReport; only JSONException is caught.
     */
    public static IncomeReport getInviteIncome(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, IncomeReport.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns data.invite_link. An absent "data" makes b.optString throw NullPointerException,
     * which the second catch turns into null. A "data" without the key gives empty text, not null.
     */
    public static String getInviteLink(String s) {
        String string = null;
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            string = b.optString("invite_link");
        } catch (JSONException e) {
            string = null;
            e.printStackTrace();
        } catch (Exception e) {
            string = null;
            e.printStackTrace();
        }
        return string;
    }

    /**
     * Starts from empty text and falls back to it in every failing path. An absent "data" or
     * malformed input therefore returns "" where getInviteLink would return null.
     */
    public static String getInviteTitle(String s) {
        String string = "";
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            string = b.optString("invite_title");
            if (string == null) {
                string = "";
            }
        } catch (Exception e) {
            string = "";
            e.printStackTrace();
        }
        return string;
    }

    /**
     * Maps "data" onto InviteInfo; only JSONException is caught.
     */
    public static InviteInfo getInviter(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, InviteInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns data.is_buy as an int; missing key, absent "data" and errors all give 0.
     */
    public static int getIsBuy(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optInt("is_buy");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns data.like_act as an int, with 0 for every missing or failing case.
     */
    public static int getLikeStatus(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optInt("like_act");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Maps "data" onto LikeInfo. Either kind of parse error ends at the final null.
     */
    public static LikeInfo getLikeVos(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b,LikeInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads "data" as UserInfo items. Null results on outer failure; Gson syntax errors propagate.
     */
    public static ArrayList<UserInfo> getLiveAnchor(String s) {
        ArrayList<UserInfo> userInfos = null;
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            userInfos = gson.fromJson(
                    b,
                    new TypeToken<ArrayList<UserInfo>>() {
                    }.getType()
            );
        } catch (JSONException e) {
            e.printStackTrace();
            userInfos = null;
        }
        return userInfos;
    }

    /**
     * Reads data.info as one UserInfo. No "data" object gives null, and a "data" without "info"
     * also gives null through Gson's empty-input rule.
     */
    public static UserInfo getLiveAnchorProfile(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            if (b == null) {
                return null;
            }
            String c = b.optString("info");
            return gson.fromJson(c, UserInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto category name to item list. The LinkedHashMap keeps keys in document order,
     * so {"hot":[...],"new":[...]} iterates hot before new.
     */
    public static LinkedHashMap<String, ArrayList<CategoryItem>> getLiveCategory(String s) {
        LinkedHashMap<String, ArrayList<CategoryItem>> categoryLists = null;
        try {
            JSONObject object = new JSONObject(s);
            String data = object.optString("data");
            categoryLists = gson.fromJson(
                    data,
                    new TypeToken<LinkedHashMap<String, ArrayList<CategoryItem>>>() {
                    }.getType()
            );
        } catch (JSONException e) {
            e.printStackTrace();
            categoryLists = null;
        }
        return categoryLists;
    }

    /**
     * Maps "data" onto IncomeLevelInfo; only JSONException is caught.
     */
    public static IncomeLevelInfo getMakeMoneyVos(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String data = object.optString("data");
            return gson.fromJson(data, IncomeLevelInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto QueueInfo; any exception gives null.
     */
    public static QueueInfo getMatchVos(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, QueueInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads "data" as MeetingCategory items; null on outer failure, Gson errors propagate.
     */
    public static ArrayList<MeetingCategory> getMeetingCategoryList(String s) {
        ArrayList<MeetingCategory> meetingCategories = null;
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            meetingCategories = gson.fromJson(
                    b,
                    new TypeToken<ArrayList<MeetingCategory>>() {
                    }.getType()
            );
        } catch (JSONException e) {
            e.printStackTrace();
            meetingCategories = null;
        }
        return meetingCategories;
    }

    /**
     * Reads "data" as MomentInfo items. Unlike getMeetingCategoryList, every exception is caught
     * and gives null.
     */
    public static ArrayList<MomentInfo> getMeetingContents(String s) {
        ArrayList<MomentInfo> contents = null;
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            contents = gson.fromJson(b, new TypeToken<ArrayList<MomentInfo>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            contents = null;
        } catch (Exception e) {
            e.printStackTrace();
            contents = null;
        }
        return contents;
    }

    /**
     * Reads "data" as an array of strings. Gson's string adapter also accepts numbers, so [1,2]
     * becomes "1" and "2".
     */
    public static ArrayList<String> getMeetingRegions(String s) {
        ArrayList<String> strings = null;
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            strings = gson.fromJson(b, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            strings = null;
        }
        return strings;
    }

    /**
     * Maps the whole text onto ChatMessage2; syntax errors give null.
     */
    public static ChatMessage2 getMessage(String s) {
        try {
            return gson.fromJson(s,ChatMessage2.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses the whole input as a conversation array with a plain Gson. Null or empty input
     * returns an empty list without parsing, and a syntax error also gives an empty list.
     */
    public static List<ChatConversation> getMessageList(String s) {
        try {
            if (s != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(s, new TypeToken<ArrayList<ChatConversation>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Maps the whole text onto MessageCard; syntax errors give null.
     */
    public static MessageCard getMessageOfficialVos(String s) {
        try {
            return gson.fromJson(s,MessageCard.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto PageResult; only JSONException is caught.
     */
    public static PageResult getMomentComment(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, PageResult.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads "data" as Moment items; every exception, including Gson's, gives null.
     */
    public static ArrayList<Moment> getMoments(String s) {
        ArrayList<Moment> arrayList = null;
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            arrayList = gson.fromJson(
                    b,
                    new TypeToken<ArrayList<Moment>>() {
                    }.getType()
            );
        } catch (JSONException e) {
            e.printStackTrace();
            arrayList = null;
        } catch (Exception e) {
            e.printStackTrace();
            arrayList = null;
        }
        return arrayList;
    }

    /**
     * Returns data.mute_until as an int, with 0 when the key, "data" or the parse is missing or
     * fails.
     */
    public static int getMuteUntil(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optInt("mute_until");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads data.user_ids as strings. Numeric ids are accepted and kept as their text, so
     * [101,102] becomes "101","102". Any exception gives an empty list.
     */
    public static ArrayList<String> getOnlineAnchor(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            String user_ids = b.optString("user_ids");
            if (user_ids != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(user_ids, new TypeToken<ArrayList<String>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Returns data.total as text, so a numeric 12 becomes "12". Null when "data" is absent or the
     * input fails to parse.
     */
    public static String getOnlineNumber(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optString("total");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads data.list as HourlyOffer items. Null when "data" is not an object; a missing "list"
     * also yields null from Gson.
     */
    public static ArrayList<HourlyOffer> getOnlineRewardVos(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            if (b == null) {
                return null;
            }
            String c = b.optString("list");
            return gson.fromJson(
                    c,
                    new TypeToken<ArrayList<HourlyOffer>>() {
                    }.getType()
            );
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns data.open_type. The fallbacks differ: a "data" without the key gives 0 from optInt,
     * but any exception, including an absent "data", gives 2.
     */
    public static int getOpenType(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optInt("open_type");
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * Returns data.order_no as text; a numeric order number comes back in its decimal form. Null
     * on absent "data" or bad input.
     */
    public static String getOrderId(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optString("order_no");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads data.lists as BetRecord items, with the same three outcomes as getGiftList: empty list
     * without "data", null without "lists", null on bad outer text.
     */
    public static ArrayList<BetRecord> getOrderList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            if (b != null) {
                String c = b.optString("lists");
                return gson.fromJson(
                        c,
                        new TypeToken<ArrayList<BetRecord>>() {
                        }.getType()
                );
            } else {
                return new ArrayList<>();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto PaymentOrder; any exception gives null.
     */
    public static PaymentOrder getOrderVos(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, PaymentOrder.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns data.status as an int, with 0 for absent "data", a missing key or any error.
     */
    public static int getPayResult(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optInt("status");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns data.pay_url as text. Null when "data" is absent; empty text when only the key is
     * missing.
     */
    public static String getPayUrl(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optString("pay_url");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads "data" as PayChannel items; null on outer failure, Gson errors propagate.
     */
    public static ArrayList<PayChannel> getPayway(String s) {
        ArrayList<PayChannel> payChannels = null;
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            payChannels = gson.fromJson(
                    b,
                    new TypeToken<ArrayList<PayChannel>>() {
                    }.getType()
            );
        } catch (JSONException e) {
            e.printStackTrace();
            payChannels = null;
        }
        return payChannels;
    }

    /**
     * Maps "data" onto UserProfile2; only JSONException is caught.
     */
    public static UserProfile2 getPersonCenterItem(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, UserProfile2.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bare-object counterpart of getPersonCenterItem; every exception becomes null.
     */
    public static UserProfile2 getPersonCenterItem2(String s) {
        try {
            return gson.fromJson(s, UserProfile2.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads "data" as StoreItem items; every exception gives null.
     */
    public static ArrayList<StoreItem> getPhotoes(String s) {
        ArrayList<StoreItem> items = null;
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            items = gson.fromJson(b, new TypeToken<ArrayList<StoreItem>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            items = null;
        } catch (Exception e) {
            e.printStackTrace();
            items = null;
        }
        return items;
    }

    /**
     * With element type Object, Gson maps each JSON object to a Map, each array to a List and
     * every number to Double, so 5 reads back as 5.0.
     */
    public static ArrayList<Object> getPromo(String s) {
        ArrayList<Object> promos = null;
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            promos = gson.fromJson(
                    b,
                    new TypeToken<ArrayList<Object>>() {
                    }.getType()
            );
        } catch (JSONException e) {
            e.printStackTrace();
            promos = null;
        }
        return promos;
    }

    /**
     * Returns data.diamond, or 0 when "data" is not an object or the outer text is malformed.
     */
    public static int getPromoDiamond(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            if (b == null) {
                return 0;
            }
            return b.optInt("diamond");
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Maps "data" onto RtcToken. An outer JSON error falls through to null; Gson errors propagate.
     */
    public static RtcToken getRTCToken(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String data = object.optString("data");
            return gson.fromJson(data, RtcToken.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps the whole text onto ChannelPeer; every exception ends at the final null.
     */
    public static ChannelPeer getRTCVos(String s) {
        try {
            return gson.fromJson(s, ChannelPeer.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads "data" as Friend items with a plain Gson; any exception gives an empty list.
     */
    public static ArrayList<Friend> getRandomAnchor(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            if (b != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<ArrayList<Friend>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Tests the extracted "data" text rather than the whole input. A missing or empty "data"
     * therefore returns an empty list, not null. Malformed outer text gives null, and
     * JsonSyntaxException is not caught.
     */
    public static ArrayList<CallBanner> getRecentCallList(String jsonString) {
        ArrayList<CallBanner> callbanners = null;
        try {
            JSONObject object = new JSONObject(jsonString);
            String b = object.optString("data");
            if (b != null) {
                if (b.length() > 0) {
                    callbanners = gson.fromJson(
                            b,
                            new TypeToken<ArrayList<CallBanner>>() {
                            }.getType()
                    );
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callbanners = null;
        }
        return callbanners;
    }

    /**
     * Maps "data" onto RechargeConfig; every exception ends at the final null.
     */
    public static RechargeConfig getRechargeItem(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, RechargeConfig.class);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks the raw input before parsing: null or empty text gives an empty list. Otherwise it
     * reads "data" with a plain Gson. Only JSONException is caught, so a mis-shaped "data" throws.
     */
    public static List<ProductItem> getRechargeList(String s) {
        try {
            if (s != null) {
                if (s.length() > 0) {
                    JSONObject object = new JSONObject(s);
                    String b = object.optString("data");
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<ArrayList<ProductItem>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Reads "data" as PayOrder items with a plain Gson; any exception gives an empty list.
     */
    public static ArrayList<PayOrder> getRechargeLogList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            if (b != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<ArrayList<PayOrder>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Untyped list like getPromo: objects arrive as Maps and numbers as Double. Any exception
     * gives an empty list.
     */
    public static ArrayList<Object> getRechargeUserList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            if (b != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<ArrayList<Object>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Maps "data" onto OnlineUsers; any exception gives null.
     */
    public static OnlineUsers getRecommendUserList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, OnlineUsers.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns data.intimate as a double. optDouble returns NaN, not 0, when the key is missing or
     * not numeric. An absent "data" or malformed text goes through the catch and gives 0, so both
     * NaN and 0 can mean no value.
     */
    public static double getReplyIntimacy(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optDouble("intimate");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns data.message_resource as text. A missing key and any failure, including absent
     * "data", both give empty text.
     */
    public static String getReplyResource(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optString("message_resource");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns data.reply_reward2 as a double, with NaN for a missing key and 0 when parsing or the
     * "data" lookup fails.
     */
    public static double getReplyReward(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optDouble("reply_reward2");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns data.total_income as a double; the NaN and 0 fallbacks work as in getReplyIntimacy.
     */
    public static double getReplyTotalIncome(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optDouble("total_income");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns data.reply_type as an int, with 0 for every missing or failing case.
     */
    public static int getReplyType(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optInt("reply_type");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Maps the whole envelope, not its "data" member, onto ApiResult; syntax errors give null.
     */
    public static ApiResult getResult(String s) {
        try {
            return gson.fromJson(s,ApiResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto RoomSettings; any exception gives null.
     */
    public static RoomSettings getRoomConfigVos(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, RoomSettings.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The cast only satisfies the compiler; the TypeToken already fixes the element type. Every
     * exception falls through to null.
     */
    public static ArrayList<RoomInfo> getRooms(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return (ArrayList<RoomInfo>) gson.fromJson(b, new TypeToken<ArrayList<RoomInfo>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps "data" onto UserInfoResponse. Both parse error kinds end at the final null.
     */
    public static UserInfoResponse getSearchUser(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, UserInfoResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps "data" onto GiftSendResult; only JSONException is caught.
     */
    public static GiftSendResult getSendGiftRecordVos(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, GiftSendResult.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto ShareLinkItem; only JSONException is caught.
     */
    public static ShareLinkItem getShareLinkItem(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, ShareLinkItem.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bare-object counterpart of getShareLinkItem; every exception becomes null.
     */
    public static ShareLinkItem getShareLinkItem2(String s) {
        try {
            return gson.fromJson(s, ShareLinkItem.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads "data" as ShowItem items with a plain Gson; any exception gives an empty list.
     */
    public static ArrayList<ShowItem> getShowList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            if (b != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<ArrayList<ShowItem>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Maps the whole text onto one ShowItem; syntax errors give null.
     */
    public static ShowItem getShowVos(String s) {
        try {
            return gson.fromJson(s, ShowItem.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto GiftCard. Both catch paths leave the result null.
     */
    public static GiftCard getSignVos(String s) {
        GiftCard signVos = null;
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            signVos = gson.fromJson(b, GiftCard.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            signVos = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return signVos;
    }

    /**
     * Reads "data" as StoryDetail items; null on outer failure, Gson errors propagate.
     */
    public static ArrayList<StoryDetail> getStories(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, new TypeToken<ArrayList<StoryDetail>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads data.info as one StoryDetail. Null when "data" is not an object or has no "info".
     */
    public static StoryDetail getStoryDetail(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            if (b == null) {
                return null;
            }
            String c = b.optString("info");
            return gson.fromJson(c, StoryDetail.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto StoryUnlockInfo; only JSONException is caught.
     */
    public static StoryUnlockInfo getStoryLockInfo(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, StoryUnlockInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same path as getStoryDetail but reads data.next, so a reply without "next" gives null.
     */
    public static StoryDetail getStoryNext(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            if (b == null) {
                return null;
            }
            String c = b.optString("next");
            return gson.fromJson(c, StoryDetail.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads "data" as TagItem items with a plain Gson; any exception gives an empty list.
     */
    public static ArrayList<TagItem> getTagVosList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            if (b != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<ArrayList<TagItem>>() {
                    }.getType());
                } else {
                    return new ArrayList<TagItem>();
                }
            } else {
                return new ArrayList<TagItem>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<TagItem>();
        }
    }

    /**
     * Reads "data" as TaskItem items with a plain Gson; any exception gives an empty list.
     */
    public static ArrayList<TaskItem> getTaskList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            if (b != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<ArrayList<TaskItem>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Reads data.today as ResponseParserBase items. A missing "data" object returns an empty list
     * at once; a "data" without "today" gives null. Malformed outer text also gives null.
     */
    public static ArrayList<ResponseParserBase> getToday(String s) {
        ArrayList<ResponseParserBase> arrayList = null;
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            if (b != null) {
                String c = b.optString("today");
                arrayList = gson.fromJson(
                        c,
                        new TypeToken<ArrayList<ResponseParserBase>>() {
                        }.getType()
                );
            } else {
                return new ArrayList<>();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            arrayList = null;
        }
        return arrayList;
    }


    /**
     * Maps "data" onto Topics. Either parse error kind ends at the final null.
     */
    public static Topics getTopics(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, Topics.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns data.total, 0 when the key is missing, "data" is absent or parsing fails.
     */
    public static int getTotal(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optInt("total");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns data.total_online_time as an int, with 0 for every missing or failing case.
     */
    public static int getTotalOnlineTime(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optInt("total_online_time");

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Maps "data" onto FileUrlInfo; only JSONException is caught.
     */
    public static FileUrlInfo getUploadImageResultVos(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, FileUrlInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns data.path. Null when "data" is not an object; empty text when only "path" is
     * missing.
     */
    public static String getUploadPath(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            if (b == null) {
                return null;
            }
            return b.optString("path");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto AppUpgradeInfo; only JSONException is caught.
     */
    public static AppUpgradeInfo getUploadVersionVos(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, AppUpgradeInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto User through the shared Gson; only JSONException is caught.
     */
    public static User getUser(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, User.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps "data" onto Wallet; only JSONException is caught.
     */
    public static Wallet getUserAssets(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, Wallet.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses the whole input as a string array with a plain Gson. Null or empty input returns an
     * empty list without parsing, and a syntax error does too.
     */
    public static ArrayList<String> getUserCacheList(String s) {
        try {
            if (s != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(s, new TypeToken<ArrayList<String>>() {
                    }.getType());
                } else {
                    return new ArrayList<String>();
                }
            } else {
                return new ArrayList<String>();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return new ArrayList<String>();
        }
    }

    /**
     * Parses the whole input as an object keyed by string with UserProfile2 values. Null, empty or
     * malformed text gives an empty HashMap. Otherwise the Map implementation is whatever Gson
     * creates for the Map interface.
     */
    public static Map<String, UserProfile2> getUserCacheMap(String s) {
        try {
            if (s != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(s, new TypeToken<Map<String, UserProfile2>>() {
                    }.getType());
                } else {
                    return new HashMap<String, UserProfile2>();
                }
            } else {
                return new HashMap<String, UserProfile2>();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return new HashMap<String, UserProfile2>();
        }
    }

    /**
     * Reads "data" as VideoTag items with a plain Gson; any exception gives an empty list.
     */
    public static ArrayList<VideoTag> getVideoTagList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            if (b != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<ArrayList<VideoTag>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Returns data.url as text; null when "data" is absent or the input is malformed.
     */
    public static String getVideoUrl(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            return b.optString("url");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads "data" as Video items; only JSONException is caught.
     */
    public static ArrayList<Video> getVideoes(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, new TypeToken<ArrayList<Video>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bare-array counterpart of getVideoes: the whole input is the list, and any exception gives
     * null.
     */
    public static ArrayList<Video> getVideoes2(String s) {
        try {
            return gson.fromJson(s,new TypeToken<ArrayList<Video>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the whole text onto Whatsapp; syntax errors give null.
     */
    public static Whatsapp getWhatsapp(String s) {
        try {
            return gson.fromJson(s,Whatsapp.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads data.list as GameWinnerInfo items. Empty list when "data" is not an object, null when
     * "list" is missing or the outer text is malformed.
     */
    public static ArrayList<GameWinnerInfo> getWinList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject b = object.optJSONObject("data");
            if (b != null) {
                String c = b.optString("list");
                return gson.fromJson(
                        c,
                        new TypeToken<ArrayList<GameWinnerInfo>>() {
                        }.getType()
                );
            } else {
                return new ArrayList<>();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Untyped list: objects arrive as Maps and numbers as Double. Null on outer failure; Gson
     * errors propagate.
     */
    public static ArrayList<Object> getWithdrawHistory(String s) {
        ArrayList<Object> arrayList = null;
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            arrayList = gson.fromJson(
                    b,
                    new TypeToken<ArrayList<Object>>() {
                    }.getType()
            );
        } catch (JSONException e) {
            e.printStackTrace();
            arrayList = null;
        }
        return arrayList;
    }

    /**
     * Maps "data" onto EarningInfo; any exception gives null.
     */
    public static EarningInfo getWithdrawInfo(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            return gson.fromJson(b, EarningInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads "data" as WithdrawRecord items with a plain Gson. Any exception gives an empty list,
     * while a missing "data" gives null from Gson's empty-input rule.
     */
    public static ArrayList<WithdrawRecord> getWithdrawalRecordList(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String b = object.optString("data");
            if (b != null) {
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    return gson.fromJson(b, new TypeToken<ArrayList<WithdrawRecord>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
