/*
 * Keeps a history of UserInfo records as one JSON string in application storage. Gson and
 * LIST_TYPE convert that string. The stored record also holds three ids (preferred, default,
 * shared), and a cached current user is kept in memory. Every operation reads and parses the whole
 * stored string, changes the list and writes it all back. The core methods are static
 * synchronized, so these read-modify-write cycles do not interleave. save appends or updates in
 * place while trimming to maxHistory, remove deletes by id, findEntries selects records by markers
 * in a query string, and getCurrent falls back from the cache to storage to a placeholder.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录管理
 */
public class HistoryManager {
    // 最大个数
    public static int maxHistory;

    // 当前的用户信息缓存
    public static UserInfo current;

    /**
     * 列表类型
     * 使用Gson解析列表的Type
     */
    public static final Type LIST_TYPE;

    static {
        // Loads this class's string entries first, before LIST_TYPE or any StringTable.get in the
        // class is used.
        StringTable.load(HistoryManager.class, 624);
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds the list
        // elements as UserInfo objects rather than as maps.
        LIST_TYPE = new TypeToken<HistoryList<UserInfo>>() {}.getType();
    }

    /**
     * 添加记录，并将其设为当前用户信息
     */
    public static synchronized boolean add(UserInfo info) {
        return save(info, true);
    }

    /**
     * 移除一条历史记录
     *
     * @param info 历史记录
     * @return 尚余的历史记录条数 （异常返回为负） （-1 读取记录失败，-2 用户标识为空，-3 保存记录失败）
     */
    public static synchronized int remove(UserInfo info) {
        // Missing or empty storage counts as zero records, and the cached current user is cleared
        // as well.
        String recordStr = XibApplication.getInstance().getString(StringTable.get(22530), null);
        if (StringUtils2.isEmpty(recordStr)) {
            setCurrent(null);
            return 0;
        }
        HistoryList<UserInfo> records;
        try {
            records = new Gson().fromJson(recordStr, HistoryManager.LIST_TYPE);
        } catch (Exception e) {
            ErrorLogger.log(StringTable.get(22542), e);
            return -1;
        }
        // A JSON null parses to null and is reported like a parse failure (-1). A record whose
        // list is null counts as empty.
        if (records == null) return -1;
        List<UserInfo> userInfoList = records.getList();
        if (userInfoList == null) return 0;
        // 未指定用户时清除当前用户信息
        if (info == null) {
            Logger2.info(StringTable.get(22531), StringTable.get(22532));
            setCurrent(null);
            // A fixed value is written under a table key, while the stored list itself is left
            // unchanged.
            XibApplication.getInstance().putString(StringTable.get(22533), StringTable.get(22534));
            return 0;
        }
        // 用户标识为空时无法定位要删除的记录
        else if (info.getId() == null) {
            Logger2.debug(StringTable.get(22535), StringTable.get(22536));
            return -2;
        }
        int index = -1;// 待删除记录的下标
        String userId = info.getId();
        for (int i = 0; i < userInfoList.size(); i++) {
            if (userId.equals(userInfoList.get(i).getId())) {
                index = i;
                break;
            }
        }
        // An id that is not in the list leaves storage untouched and returns the current count.
        if (index < 0) return userInfoList.size(); // 未找到该用户
        userInfoList.remove(index);
        // 清除指向该用户的默认标识
        if (userId.equals(records.getPreferredId())) {
            records.setPreferredId(StringTable.get(22537));
        }
        if (userId.equals(records.getDefaultId())) {
            records.setDefaultId(StringTable.get(22538));
        }
        if (userId.equals(records.getSharedId())) {
            records.setSharedId(StringTable.get(22539));
        }
        records.setList(userInfoList);
        String toStore;
        try {
            toStore = new Gson().toJson(records, HistoryManager.LIST_TYPE);
        } catch (Exception e) {
            ErrorLogger.log(StringTable.get(22541), e);
            return -3;
        }
        // getCurrent may return the cache, a stored record or a placeholder, and the cache is
        // cleared only when that user's id matches. This runs before the write, so a lookup here
        // still sees the record being removed.
        if (userId.equals(getCurrent().getId())) {
            setCurrent(null);
        }
        XibApplication.getInstance().putString(StringTable.get(22540), toStore);
        // Returns the count after removal; for example, three stored records minus the removed one
        // gives 2.
        return userInfoList.size();
    }

    /**
     * 获取当前的用户信息
     */
    public static synchronized UserInfo getCurrent() {
        if (current != null) {
            return current;
        }
        // Without a cache, the query in a table string selects a stored record. The first match is
        // returned but not cached, so each call parses storage again until setCurrent is called.
        List<UserInfo> list = findEntries(StringTable.get(22543));
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        // 无记录时返回临时用户信息
        UserInfo ui = new UserInfo();
        ui.setId(StringTable.get(22544));
        ui.setName(StringTable.get(22545));
        ui.setAccount(StringTable.get(22546));
        ui.setLabel(StringTable.get(22547));
        ui.setType(StringTable.get(22548));
        // The placeholder is a new object on each call and is neither cached nor stored.
        return ui;
    }

    /**
     * 保存历史记录
     *
     * @param info        基本用户资料
     * @param delSameUser 移除同用户记录、追加到末尾并设为当前用户，否则在原位置更新
     * @return 是否保存成功
     */
    public static synchronized boolean save(UserInfo info, boolean delSameUser) {
        // Missing or unreadable storage is logged and replaced by an empty history rather than
        // failing. The next successful write then overwrites what was stored.
        String recordStr = XibApplication.getInstance().getString(StringTable.get(22549), null);
        HistoryList<UserInfo> records = null;
        if (!StringUtils2.isEmpty(recordStr)) {
            try {
                records = new Gson().fromJson(recordStr, HistoryManager.LIST_TYPE);
            } catch (Exception e) {
                ErrorLogger.log(StringTable.get(22550), e);
            }
        }
        if (records == null) {
            records = new HistoryList<>();
        }
        List<UserInfo> userInfoList = records.getList();
        if (userInfoList == null) {
            userInfoList = new ArrayList<>();
        }
        // info and its id must be non-null; a null id throws NullPointerException at equals.
        String userId = info.getId();
        int removeIndex = -1;
        for (int i = 0; i < userInfoList.size(); i++) {
            if (userId.equals(userInfoList.get(i).getId())) {
                removeIndex = i;
                break;
            }
        }
        // Any existing record with the same id is removed first, so each id appears at most once
        // in the list.
        if (removeIndex >= 0) {
            userInfoList.remove(removeIndex);
        }
        // 达到数量阈值之后舍弃较旧的记录，以便‘增加’之后仍然只存在最大保留长度的记录
        List<UserInfo> records2 = null;
        // Trim example: with maxHistory 3 and list [a,b,c,d], the start index is 4-(3-1)=2, which
        // keeps [c,d]; after the append there are 3 records.
        if (userInfoList.size() >= maxHistory) {
            records2 = new ArrayList<>();
            for (int i = userInfoList.size() - (maxHistory - 1), len = userInfoList.size(); i < len; i++) {
                records2.add(userInfoList.get(i));
            }
        }
        if (records2 != null) {
            userInfoList = records2;
        }
        // Add mode appends the record as the newest (last) entry. Update mode reinserts it at the
        // index it was removed from. An id that is not found leaves removeIndex at -1, and an
        // index past the trimmed list also fails; both return false without writing.
        if (delSameUser) {
            userInfoList.add(info);
        } else {
            boolean removeIn0 = removeIndex >= 0;
            boolean removeIn1 = removeIndex <= userInfoList.size();
            if (!(removeIn0 & removeIn1)) {
                Logger2.error(StringTable.get(22559), StringTable.get(22560) + removeIndex);
                return false;
            }
            userInfoList.add(removeIndex, info);
        }
        // 按用户标记设置或清除各个默认标识
        if (StringTable.get(22551).equals(info.getDefaultMark())) {
            records.setDefaultId(info.getId());
        } else if (info.getId().equals(records.getDefaultId())) {
            records.setDefaultId(StringTable.get(22552));
        }
        if (StringTable.get(22553).equals(info.getSharedMark())) {
            records.setSharedId(info.getId());
        } else if (info.getId().equals(records.getSharedId())) {
            records.setSharedId(StringTable.get(22554));
        }
        if (StringTable.get(22555).equals(info.getPreferredMark())) {
            records.setPreferredId(info.getId());
        } else if (info.getId().equals(records.getPreferredId())) {
            records.setPreferredId(StringTable.get(22556));
        }
        records.setList(userInfoList);
        String toStore;
        try {
            toStore = new Gson().toJson(records, HistoryManager.LIST_TYPE);
        } catch (Exception e) {
            ErrorLogger.log(StringTable.get(22558), e);
            return false;
        }
        XibApplication.getInstance().putString(StringTable.get(22557), toStore);
        // The cache is updated in add mode. In update mode it is updated only when the record sits
        // at the last, newest index; for example, updating index 0 of three records leaves the
        // cache alone.
        if (delSameUser || removeIndex == userInfoList.size() - 1) {
            setCurrent(info);
        }
        return true;
    }

    /**
     * 更新记录
     */
    public static synchronized boolean update(UserInfo info) {
        return save(info, false);
    }

    /**
     * 查询历史记录
     *
     * @param info 查询条件，为 null 时返回全部记录
     * @return 匹配的记录列表，未找到时返回 null
     */
    public static synchronized List<UserInfo> findEntries(String info) {
        // Returns null, never an empty list, for missing storage, a parse failure, an empty list
        // or no match. With a null query it returns the freshly parsed list.
        String recordStr = XibApplication.getInstance().getString(StringTable.get(22561), null);
        if (StringUtils2.isEmpty(recordStr)) {
            return null;
        }
        HistoryList<UserInfo> records;
        try {
            records = new Gson().fromJson(recordStr, HistoryManager.LIST_TYPE);
        } catch (Exception e) {
            ErrorLogger.log(StringTable.get(22566), e);
            return null;
        }
        if (records == null) {
            return null;
        }
        List<UserInfo> userInfoList = records.getList();
        if (userInfoList == null || userInfoList.size() == 0) {
            return null;
        }
        if (info == null) {
            return userInfoList;
        }
        List<UserInfo> list = new ArrayList<>();
        // The first marker takes precedence over the others and selects the last record, which is
        // the newest one that save appended.
        if (info.contains(StringTable.get(22562))) {
            list.add(userInfoList.get(userInfoList.size() - 1));
        } else {
            // Each of the other three markers applies only if the query contains it and the
            // matching stored id is non-empty. If none applies, the result is null.
            boolean findOne = info.contains(StringTable.get(22563));
            String findOneName = records.getPreferredId();
            if (findOne && StringUtils2.isEmpty(findOneName)) {
                findOne = false;
            }
            boolean findOneTwo = info.contains(StringTable.get(22564));
            String findOneTwoName = records.getDefaultId();
            if (findOneTwo && StringUtils2.isEmpty(findOneTwoName)) {
                findOneTwo = false;
            }
            boolean findOneThr = info.contains(StringTable.get(22565));
            String findOneThrName = records.getSharedId();
            if (findOneThr && StringUtils2.isEmpty(findOneThrName)) {
                findOneThr = false;
            }
            if (!findOne && !findOneTwo && !findOneThr) {
                return null;
            }
            String userId;
            // The scan stops at the first record that matches any enabled id, so at most one
            // record is returned. For example, if the preferred id is at index 2 and the default
            // id at index 0, index 0 is returned.
            for (int i = 0; i < userInfoList.size(); i++) {
                userId = userInfoList.get(i).getId();
                if (findOne && findOneName.equals(userId)) {
                    list.add(userInfoList.get(i));
                    break;
                } else if (findOneTwo && findOneTwoName.equals(userId)) {
                    list.add(userInfoList.get(i));
                    break;
                } else if (findOneThr && findOneThrName.equals(userId)) {
                    list.add(userInfoList.get(i));
                    break;
                }
            }
        }
        return list.size() > 0 ? list : null;
    }

    /**
     * 设置当前用户信息缓存
     *
     * @param current 用户信息
     */
    public static synchronized void setCurrent(UserInfo current) {
        // Setting null makes the next getCurrent read storage again.
        HistoryManager.current = current;
    }

    /**
     * 获取当前的用户信息 (the name AppDialogs and UrlRouter call getCurrent by).
     */
    public static UserInfo getCurrentUser() {
        return getCurrent();
    }

    /**
     * 获取当前的用户信息 (the name the mf.v1 login and main screens call getCurrent by).
     */
    public static UserInfo getCurrentAccount() {
        return getCurrent();
    }

    /**
     * Removes the user's record, as {@link #remove(UserInfo)}, and returns how many records are
     * left (negative on failure). UrlRouter calls remove by this name when it deletes a user's
     * local data.
     */
    public static int getLoginCount(UserInfo info) {
        return remove(info);
    }
}
