// Stand-in for JMessage IM (cn.jpush.im), not served and needing the IM server: login state, the
// user's profile and an in-memory conversation store; events go to the registered receivers'
// onEvent/onEventMainThread methods on the main thread, as the SDK does.
// Hooks for tests: receiveTextMessage(fromUser, text) and postEvent(event).
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    private static final List<Object> receivers = new ArrayList<>();
    private static final List<Conversation> conversations = new ArrayList<>();
    private static UserInfo myInfo;

    public static void init(Context context) {
    }

    public static void login(String userName, String password, BasicCallback callback) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            answer(callback, 871301, "invalid username or password");
            return;
        }
        myInfo = new UserInfo(userName);
        answer(callback, 0, "Success");
    }

    public static void logout() {
        myInfo = null;
    }

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        if (myInfo == null) {
            answer(callback, 871300, "not logged in");
            return;
        }
        // Only the nickname is applied in this stub, unlike the SDK, which also updates the other
        // fields, such as signature or gender.
        if (field == UserInfo.Field.nickname || field == UserInfo.Field.all) {
            myInfo.setNickname(info.getNickname());
        }
        answer(callback, 0, "Success");
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        if (myInfo == null || avatar == null || !avatar.exists()) {
            answer(callback, myInfo == null ? 871300 : 871302, "cannot update avatar");
            return;
        }
        myInfo.setAvatarFile(avatar);
        answer(callback, 0, "Success");
    }

    /**
     * appKey is ignored in this stub, while the SDK uses it to tell apart users of another app
     * (null means this app).
     */
    public static Conversation getSingleConversation(String userName, String appKey) {
        for (Conversation c : conversations) {
            if (Objects.equals(c.getTargetId(), userName)) return c;
        }
        return null;
    }

    /** Called by Conversation.createSingleConversation. */
    public static void store(Conversation conversation) {
        conversations.add(conversation);
    }

    public static List<Conversation> getConversationList() {
        return new ArrayList<>(conversations);
    }

    public static int getAllUnReadMsgCount() {
        int count = 0;
        for (Conversation c : conversations) count += c.getUnReadMsgCnt();
        return count;
    }

    /** Sent messages are already in their conversation; the server stand-in accepts each one. */
    public static void sendMessage(Message message) {
    }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /** Test hook: a text message from fromUser arrives in its conversation. */
    public static Message receiveTextMessage(String fromUser, String text) {
        Message message = Conversation.createSingleConversation(fromUser, null).receive(new TextContent(text));
        postEvent(new MessageEvent(message));
        return message;
    }

    /** Test hook: hands an event (e.g. LoginStateChangeEvent) to every registered receiver. */
    public static void postEvent(final Object event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Object receiver : new ArrayList<>(receivers)) {
                for (Method m : receiver.getClass().getMethods()) {
                    // onEvent is invoked on the main thread here, unlike the SDK, which calls
                    // onEvent on a background thread and only onEventMainThread on the main
                    // thread.
                    if ((m.getName().equals("onEvent") || m.getName().equals("onEventMainThread"))
                            && m.getParameterTypes().length == 1
                            && m.getParameterTypes()[0].isInstance(event)) {
                        try {
                            m.invoke(receiver, event);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        });
    }

    private static void answer(final BasicCallback callback, final int code, final String message) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(code, message));
    }
}
