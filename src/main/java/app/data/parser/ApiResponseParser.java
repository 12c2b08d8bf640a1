/*
 * Turns JSON response strings into model objects: each static method reads the top-level "data"
 * member and hands it to Gson. The list methods return an empty list when data is missing or empty
 * and on any exception; the single-object methods return null on failure. getCollectionList and
 * getCollectionVosList run the same steps for the same element type. The methods are independent
 * and share only the inherited gson instance.
 */
package app.data.parser;

import app.data.model.CollectionItem;
import app.data.model.ComputerVo;
import app.data.model.TravelConfig;
import app.data.model.TravelLeader;
import app.data.model.TicketVo;
import app.data.model.SurpriseVo;
import app.api.net.ResponseParser;

import app.data.model.PassengerVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponseParser extends ResponseParser {

    public static ArrayList<CollectionItem> getCollectionList(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // optString turns the data value, array or object, back into JSON text, or gives an
            // empty string when it is absent, which takes the empty-list branch.
            String objData = obj.optString("data");
            if (objData != null && objData.length() > 0) {
                // A fresh default Gson is built per call; the anonymous TypeToken subclass keeps
                // the generic element type, so Gson creates CollectionItem objects rather than
                // generic maps.
                return new Gson().fromJson(objData, new TypeToken<ArrayList<CollectionItem>>() {
                }.getType());
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static ArrayList<CollectionItem> getCollectionVosList(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            String objData = obj.optString("data");
            if (objData != null && objData.length() > 0) {
                return new Gson().fromJson(objData, new TypeToken<ArrayList<CollectionItem>>() {
                }.getType());
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static ComputerVo getComputerVos(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            String objData = obj.optString("data");
            // There is no empty-data check here, unlike the list helpers, and this uses the
            // inherited gson rather than a new instance.
            return gson.fromJson(objData, ComputerVo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getResourceURL(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // optJSONObject returns null when data is missing or not an object; the following call
            // then throws NullPointerException, which the catch turns into a null result. A
            // missing resource_url yields an empty string.
            return obj.optJSONObject("data").optString("resource_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static TravelConfig getTravelConfig(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            String objData = obj.optString("data");
            return gson.fromJson(objData, TravelConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ArrayList<TravelLeader> getTravelLeaderList(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            String objData = obj.optString("data");
            if (objData != null && objData.length() > 0) {
                return new Gson().fromJson(objData, new TypeToken<ArrayList<TravelLeader>>() {
                }.getType());
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static ArrayList<PassengerVo> getTravelPassengerVosList(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            String objData = obj.optString("data");
            if (objData != null && objData.length() > 0) {
                return new Gson().fromJson(objData, new TypeToken<ArrayList<PassengerVo>>() {
                }.getType());
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static SurpriseVo getTravelSurpriseVos(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            String objData = obj.optString("data");
            return gson.fromJson(objData, SurpriseVo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static TicketVo getTravelTicketVos(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            String objData = obj.optString("data");
            // As with the surprise parser, only JSONException is caught.
            return gson.fromJson(objData, TicketVo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
