/*
 * Static helpers that turn room-type arguments into a parameter map, call the matching RoomAPI
 * method from the shared ApiService instance, and pass the returned call and the caller's CallBack
 * to the inherited build method. Each helper builds a fresh HashMap whose keys are the server's
 * parameter names. No state is kept between calls. Only createRoomType and updateRoomType add the
 * stored token.
 */
package com.ixtavio.homestay.network.request;

import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.room.RoomBean;
import com.ixtavio.homestay.model.room.RoomTypeDetailBean;
import com.ixtavio.homestay.model.room.RoomTypeListBean;
import com.ixtavio.homestay.network.api.RoomAPI;
import com.ixtavio.homestay.network.api.base.ApiService;
import com.ixtavio.homestay.network.request.base.BaseRequest;
import com.ixtavio.homestay.network.request.base.CallBack;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RoomRequest extends BaseRequest {

    /**
     * Paging values pass through unchanged; for example getRoomTypeList(3, 1, 20) sends
     * store_id=3, page=1, page_size=20.
     */
    public static void getRoomTypeList(int storeId, int page, int pageSize, CallBack<RoomTypeListBean> callBack) {
        RoomAPI api = ApiService.getInstance().getRoomAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("store_id", storeId);
        map.put("page", page);
        map.put("page_size", pageSize);
        build(api.getRoomTypeList(map), callBack);
    }

    public static void createRoomType(String room_type, int price, int weekend_price, int holiday_price, List<String> room, int storeId, CallBack<BaseResult> callBack) {
        RoomAPI api = ApiService.getInstance().getRoomAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("room_type", room_type);
        map.put("price", price);
        map.put("weekend_price", weekend_price);
        map.put("holiday_price",holiday_price);
        map.put("room", room);
        map.put("store_id", storeId);
        // The token is read from SharedPreferencesUtil at call time and falls back to an empty
        // string when none is stored, so the map never holds a null token.
        map.put("token", SharedPreferencesUtil.getString("token", ""));
        build(api.createRoomType(map), callBack);
    }

    public static void getRoomTypeDetail(int room_type_id, CallBack<RoomTypeDetailBean> callBack) {
        RoomAPI api = ApiService.getInstance().getRoomAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("room_type_id", room_type_id);
        build(api.getRoomTypeDetail(map), callBack);
    }

    /**
     * Rooms are sent here as RoomBean objects, while createRoomType takes plain strings; unset_ids
     * carries a Set, so each id appears in it at most once.
     */
    public static void updateRoomType(int room_type_id, String room_type, int price, int weekend_price, int holiday_price, List<RoomBean> room, Set<Integer> unSetIdList, CallBack<BaseResult> callBack) {
        RoomAPI api = ApiService.getInstance().getRoomAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("room_type_id", room_type_id);
        map.put("room_type", room_type);
        map.put("price", price);
        map.put("weekend_price", weekend_price);
        map.put("holiday_price", holiday_price);
        map.put("room", room);
        map.put("unset_ids", unSetIdList);
        map.put("token", SharedPreferencesUtil.getString("token", ""));
        build(api.updateRoomType(map), callBack);
    }

    public static void deleteRoomType(int r_type_id, int storeId, CallBack<BaseResult> callBack) {
        RoomAPI api = ApiService.getInstance().getRoomAPI();
        Map<String, Object> map = new HashMap<>();
        // The id goes under r_type_id, not the room_type_id key used by the detail and update
        // calls, so any renaming of keys must keep this one distinct.
        map.put("r_type_id", r_type_id);
        map.put("store_id", storeId);
        build(api.deleteRoomType(map), callBack);
    }
}
