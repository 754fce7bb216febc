/*
 * Request body that carries the app version, device type, an fcmKey, a formatted address and
 * coordinates. Gson writes and reads each field under the JSON key in its @SerializedName. Every
 * value, including the coordinates, is a String, so no numeric format is enforced here.
 */
package in.dmart.dataprovider.model;

import com.google.gson.annotations.SerializedName;

public class AppBasicInfoRequest {

  @SerializedName("appVersion")
  private String appVersion;

  @SerializedName("deviceType")
  private String deviceType;

  @SerializedName("fcmKey")
  private String fcmKey;

  @SerializedName("formattedAddress")
  private String formattedAddress;

  @SerializedName("lat")
  private String lat;

  /**
   * The wire key "long" is a Java keyword, so the field is named long_ and its accessors
   * getLong/setLong. The annotation keeps the JSON name as "long".
   */
  @SerializedName("long")
  private String long_;

  public final String getAppVersion() {
    return appVersion;
  }

  public final String getDeviceType() {
    return deviceType;
  }

  public final String getFcmKey() {
    return fcmKey;
  }

  public final String getFormattedAddress() {
    return formattedAddress;
  }

  public final String getLat() {
    return lat;
  }

  public final String getLong() {
    return long_;
  }

  public final void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public final void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public final void setFcmKey(String fcmKey) {
    this.fcmKey = fcmKey;
  }

  public final void setFormattedAddress(String formattedAddress) {
    this.formattedAddress = formattedAddress;
  }

  public final void setLat(String lat) {
    this.lat = lat;
  }

  public final void setLong(String long_) {
    this.long_ = long_;
  }
}
