/*
 * Loads chat history from the server one page at a time and fetches room channel details.
 * fetchMessages looks through the shared synchronized set of pending RequestEntry objects for one
 * equal to the new request. On a match, the callback joins that entry; otherwise requestMessages
 * posts to the message endpoint and converts each returned envelope into a ChatMessage. When a
 * page is not empty, fetchMessages starts on the next page before handing the list to the entry's
 * callbacks. fetchChannelDetail returns the RoomChannel already held by the ChannelItem, or else
 * posts to one of three endpoints chosen by channelId and stores the parsed result back on the
 * item.
 */
package app.live.anchor;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.model2.CachedRtmMessage;
import app.data.model2.ChannelItem;
import app.data.model2.ChatMessage;
import app.data.model2.ChatMessage2;
import app.data.model2.MessageEnvelope;
import app.data.model2.RoomChannel;

import com.velrodor.lulupro.app.application.HiyouApplication;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ocs.net.http.HttpUtils;

public class MessageRequestManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a partly built instance.
     */
    public static volatile MessageRequestManager instance;
    /**
     * Entries are removed once their request has delivered a result or a failure.
     */
    public Set<RequestEntry> requests = Collections.synchronizedSet(new HashSet());

    public MessageRequestManager() {
        new ArrayList<>();
    }

    public static MessageRequestManager getInstance() {
        if (instance == null) {
            synchronized (MessageRequestManager.class) {
                if (instance == null) {
                    instance = new MessageRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * The given page is requested. A non-empty page starts a fetch of page + 1 with the same callback.
     * The caller therefore gets one onSuccess per page and must treat an empty list as the end.
     */
    public void fetchMessages(final String userId, final String destination, final int page, final long startTime, final long endTime, final ResultCallback<List<ChatMessage>> resultCallback) {
        // The new entry starts out holding only this caller's callback.
        final RequestEntry requestEntry = new RequestEntry(userId, destination, page, startTime, endTime, resultCallback);
        // The set is scanned by hand because RequestEntry.equals treats overlapping time ranges as
        // equal, not only identical ones.
        Iterator<RequestEntry> it = this.requests.iterator();
        while (true) {
            if (!it.hasNext()) {
                requestMessages(userId, destination, page, startTime, endTime, new ResultCallback<List<ChatMessage>>() {
                    public void onSuccess(List<ChatMessage> list) {
                        // Chaining happens before this page is delivered. For example, page 1
                        // returning 3 messages starts a request for page 2, and if page 2 returns
                        // an empty list the chain stops. The chained call carries the original
                        // callback.
                        if (list.size() > 0) {
                            MessageRequestManager.this.fetchMessages(userId, destination, page + 1, startTime, endTime, resultCallback);
                        }
                        if (requestEntry != null) {
                            for (ResultCallback onSuccess : requestEntry.callbacks) {
                                onSuccess.onSuccess(list);
                            }
                            MessageRequestManager.this.requests.remove(requestEntry);
                        }
                    }

                    // A failure stops the chain, since only onSuccess requests the next page.
                    public void onFailure(ErrorInfo errorInfo) {
                        if (requestEntry != null) {
                            for (ResultCallback onFailure : requestEntry.callbacks) {
                                onFailure.onFailure(errorInfo);
                            }
                            MessageRequestManager.this.requests.remove(requestEntry);
                        }
                    }
                });
                return;
            } else {
                RequestEntry existingEntry = it.next();
                if (existingEntry.equals(requestEntry)) {
                    existingEntry.callbacks.add(resultCallback);
                    return;
                }
            }
        }
    }

    /**
     * Performs a single HTTP request for one page and calls resultCallback exactly once, with
     * either the converted list or a failure.
     */
    public final void requestMessages(String userId, final String destination, int page, long startTime, long endTime, final ResultCallback<List<ChatMessage>> resultCallback) {
        final ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("user_id", userId);
        apiRequest.addParam("dst", destination);
        // A time of zero or less is left out of the request, so a caller passes 0 for an open end.
        if (startTime > 0) {
            apiRequest.addParam("start_time", Long.valueOf(startTime));
        }
        if (endTime > 0) {
            apiRequest.addParam("end_time", Long.valueOf(endTime));
        }
        apiRequest.addParam("page", Integer.valueOf(page));
        // Asks for at most 1000 messages per page.
        apiRequest.addParam("limit", 1000);
        apiRequest.addParam("order", 1);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_GETMESSAGE), apiRequest, new BaseCallback() {
            public void onFinshed() {
            }

            public void success(String str) {
                List<MessageEnvelope> cloudMessages = ResponseParser.getCloudMessages(str);
                ArrayList arrayList = new ArrayList();
                if (cloudMessages != null && cloudMessages.size() > 0) {
                    for (int i = 0; i < cloudMessages.size(); i++) {
                        MessageEnvelope messageEnvelope = cloudMessages.get(i);
                        // Each payload is wrapped in an RtmMessage from the application's RTM
                        // client, so history entries can be carried as CachedRtmMessage together
                        // with the server send time.
                        RtmMessage createMessage = HiyouApplication.getInstance().getRtmClient3().createMessage();
                        createMessage.setText(messageEnvelope.getPayload());
                        CachedRtmMessage cachedRtmMessage = new CachedRtmMessage(createMessage);
                        cachedRtmMessage.setServerReceivedT(messageEnvelope.getSendAt());
                        // The payload is parsed only to learn the sender; a missing or unparsable
                        // payload counts as not sent by the current user.
                        ChatMessage2 message = messageEnvelope.getPayload() != null ? ResponseParser.getMessage(messageEnvelope.getPayload()) : null;
                        boolean sentByCurrentUser = false;
                        if (message != null) {
                            // The sender is compared with the user id registered on this device;
                            // the parameter str is reused to hold the sender id.
                            sentByCurrentUser = message.sourceUserId.equals(DeviceRegistrar.getInstance().getUserId());
                            str = message.sourceUserId;
                        } else {
                            str = null;
                        }
                        ChatMessage chatMessage;
                        // A message sent by the current user is keyed by that user's id and
                        // flagged true; any other message is keyed by the destination and flagged
                        // false.
                        if (sentByCurrentUser) {
                            if (str == null) {
                                str = destination;
                            }
                            chatMessage = new ChatMessage(str, cachedRtmMessage, true);
                        } else {
                            chatMessage = new ChatMessage(destination, cachedRtmMessage, false);
                        }
                        chatMessage.timets = messageEnvelope.getSendAt();
                        arrayList.add(chatMessage);
                    }
                }
                // A response with no messages gives an empty list, which fetchMessages treats as
                // the end of history.
                if (resultCallback != null) {
                    resultCallback.onSuccess(arrayList);
                }
            }

            // An HTTP error is reported as a failure, so it is not mistaken for the end of history.
            public void onError(int i, String str) {
                super.onError(i, str);
                if (resultCallback != null) {
                    resultCallback.onFailure(new ErrorInfo(-1));
                }
            }
        });
    }

    public void fetchChannelDetail(final ChannelItem channelItem, String userId, final int channelId, final ResultCallback<RoomChannel> resultCallback) {
        // A null user or channelId 0 shows a toast and returns without calling resultCallback, so
        // the caller gets no answer.
        if (userId == null || channelId == 0) {
            ToastUtils.show("data error", 3);
            return;
        }
        // A detail already stored on the ChannelItem is returned without any network request.
        RoomChannel channelDetailItem = channelItem.getChannelDetailItem();
        if (channelDetailItem != null) {
            if (resultCallback != null) {
                resultCallback.onSuccess(channelDetailItem);
            }
            return;
        }
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("user_id", userId);
        // channel_id is sent only when it is positive; the special negative ids are expressed
        // through the endpoint choice alone.
        if (channelId > 0) {
            apiRequest.addParam("channel_id", Integer.valueOf(channelId));
        }
        // Endpoint by channelId: a positive id uses the channel-detail path, -1 uses the
        // recent-room path, and any other negative, such as -2, uses the my-room path.
        HttpUtils.post(ApiPaths.getRequestUrl(channelId > 0 ? ApiPaths.POST_ROOM_GETCHANNELDETAIL : channelId == -1 ? ApiPaths.POST_ROOM_RECENT : ApiPaths.POST_ROOM_MYROOM), apiRequest, new BaseCallback() {
            public void onFinshed() {
            }

            public void success(String str) {
                RoomChannel channelDetail = ResponseParser.getChannelDetail(str);
                // When the response parses to null, the callback gets a failure and nothing is
                // cached.
                if (channelDetail != null) {
                    channelItem.setChannelDetailItem(channelDetail);
                    if (resultCallback != null) {
                        resultCallback.onSuccess(channelDetail);
                    }
                } else if (resultCallback != null) {
                    resultCallback.onFailure(new ErrorInfo(-1));
                }
            }

            public void onError(int i, String str) {
                super.onError(i, str);
                if (resultCallback != null) {
                    resultCallback.onFailure(new ErrorInfo(-1));
                }
            }
        });
    }

    /**
     * Key for merging history requests. Its callbacks set collects every caller waiting on the
     * same page, and a callback added twice is stored once.
     */
    public class RequestEntry {
        public String destination;
        public long endTime;
        public Set<ResultCallback<List<ChatMessage>>> callbacks = Collections.synchronizedSet(new HashSet());
        public int page;
        public long startTime;
        public String userId;

        public RequestEntry(String userId, String destination, int page, long startTime, long endTime, ResultCallback<List<ChatMessage>> resultCallback) {
            this.userId = userId;
            this.destination = destination;
            this.page = page;
            this.startTime = startTime;
            this.endTime = endTime;
            this.callbacks.add(resultCallback);
        }

        // Equal when user, destination and page match and the time ranges overlap.
        public boolean equals(Object obj) {
            if (!(obj instanceof RequestEntry)) {
                return false;
            }
            RequestEntry requestEntry = (RequestEntry) obj;
            // Example: ranges 100–200 and 150–300 are equal, because 150 lies within 100–200;
            // ranges 100–200 and 201–300 are not.
            return (((requestEntry.startTime >= this.startTime && requestEntry.startTime <= this.endTime) || ((requestEntry.endTime >= this.startTime && requestEntry.endTime <= this.endTime) || ((this.startTime >= requestEntry.startTime && this.startTime <= requestEntry.endTime) || (this.endTime >= requestEntry.startTime && this.endTime <= requestEntry.endTime)))) && this.userId.equals(requestEntry.userId) && this.destination.equals(requestEntry.destination)) && this.page == requestEntry.page;
        }

        public int hashCode() {
            // The times are left out of the hash, so entries that equals treats as equal because
            // their ranges overlap still get the same hash code.
            return (((this.userId.hashCode() * 31) + this.destination.hashCode()) * 31) + this.page;
        }
    }
}
