/*
 * Handles incoming push messages. For each one it stores a value in the application store keyed by
 * message ID, forwards some message types as an event, and always posts a local notification.
 * Title and body start at a default and are replaced by the notification payload when there is
 * one. A JSON object carried in the data payload can then override them again. The stored value
 * comes from a direct data field when that field is present. For two message types it comes from
 * ServiceHelper.sendEvent's asynchronous result, and otherwise it is the default.
 */
package cn.com.norronex.cybpb.service;

import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norronex.mf.app.XibApplication;

import app.license.H;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils2;
import unnamed.Logger2;
import unnamed.ErrorLogger;
import unnamed.NotificationBuilder;
import unnamed.ServiceHelper;
import unnamed.SuccessListener;
import unnamed.ValueDecoder;

/**
 * 功能描述：google Firebase服务
 **/

public class CybFirebaseMessagingService extends FirebaseMessagingService{

    @Override
    public void onMessageReceived(final RemoteMessage message) {
        String tag = H.a(446);
        Logger2.debug(H.a(448), H.a(447) + message.getFrom());
        Map<String,String> messageMap=null;
        // The data map stays null when empty, so the whole data branch below is skipped for
        // notification-only messages.
        if (message.getData().size() > 0) {
            Logger2.debug(H.a(448), H.a(449) + message.getData());
            messageMap=message.getData();
        }
        String defaultValue=H.a(450);
        String notificationTitle=defaultValue;
        String notificationMessage=defaultValue;
        if(message.getNotification()!=null){
            notificationTitle=message.getNotification().getTitle();
            notificationMessage=message.getNotification().getBody();
        }
        // Exactly one value is stored per message. The direct field takes priority over the
        // type-based choice.
        if(messageMap!=null&&messageMap.size()!=0) {
            String typeKey = H.a(451);
            String type = defaultValue;
            if (messageMap.containsKey(typeKey)) {
                type = messageMap.get(typeKey);
            }
            String directKey = H.a(452);
            // 有该字段时直接使用其值，否则按消息类型决定是否交给ServiceHelper处理
            if(messageMap.containsKey(directKey)){
                XibApplication.getInstance().putValue(message.getMessageId(), messageMap.get(directKey));
            }else if(H.a(453).equals(type)||H.a(454).equals(type)){
                // The event carries the whole data map as a JSON string. It also carries a tag
                // value read from a stored JSON object when that object has the tag.
                JSONObject doublePushEvent=new JSONObject();
                String messageMapStr=new JSONObject(messageMap).toString();
                JsonUtils2.put(doublePushEvent, H.a(455), messageMapStr);
                String pnObj = XibApplication.getInstance().getValue(H.a(456), H.a(457));
                // If the stored value is not valid JSON, the error is only logged and the event is
                // sent without the tag field.
                try {
                    JSONObject pnObjJson = new JSONObject(pnObj);
                    if(pnObjJson.has(tag)) {
                        JsonUtils2.put(doublePushEvent, H.a(458), JsonUtils2.optString(pnObjJson,tag,defaultValue));
                    }
                }catch (JSONException e){
                    ErrorLogger.log(H.a(448), e);
                }
                // The stored value is written from the callback, so it may arrive after the
                // notification below has already been posted.
                ServiceHelper.sendEvent(getApplicationContext(),doublePushEvent,new SuccessListener() {
                    @Override
                    public void onFail(String error) {
                        XibApplication.getInstance().putValue(message.getMessageId(),H.a(21402));
                    }
                    @Override
                    public void onSuccess(Object obj) {
                        XibApplication.getInstance().putValue(message.getMessageId(), obj.toString());
                        Logger2.debug(H.a(21403),obj.toString());
                    }
                });
            }else{
               XibApplication.getInstance().putValue(message.getMessageId(), defaultValue);
            }

            String contentKey = H.a(459);
            if(messageMap.containsKey(contentKey)){
                // 从数据中解析通知的标题和内容
                String notification=messageMap.get(contentKey);
                // The content is decoded before parsing. If parsing fails, the title and body keep
                // their earlier values.
                notification= ValueDecoder.decode(notification,defaultValue);
                try {
                    JSONObject notificationObj = new JSONObject(notification);
                    notificationTitle = JsonUtils2.optString(notificationObj, H.a(460), notificationTitle);
                    notificationMessage = JsonUtils2.optString(notificationObj, H.a(461), notificationMessage);
                }catch (JSONException e){
                    ErrorLogger.log(H.a(448), e);
                }
            }
        }
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(H.a(462));
        Notification notification=NotificationBuilder.build(getApplicationContext(),notificationTitle,notificationMessage, message.getMessageId());
        // The ID is the current milliseconds modulo 10000, so it ranges from 0 to 9999. For
        // example, 12345 ms gives 2345. Two messages whose arrival times differ by a multiple of
        // 10000 ms share an ID, and the later notification replaces the earlier one.
        mNotifyMgr.notify((int)(System.currentTimeMillis() % 10000L), notification);
        super.onMessageReceived(message);
    }
}
