/*
 * Holds app, device, session and location details for analytics in one object whose fields are
 * fixed once it is built. Lombok generates the constructor and builder, and Gson writes it out
 * under the quoted keys.
 */
package co.hyperverge.hypersnapsdk.listeners;

import co.hyperverge.hypersnapsdk.objects.HyperSnapParams;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@NonFinal
@AllArgsConstructor
@Builder(builderClassName = "TrackerAnalyticsDataBuilder", setterPrefix = "set")
public class TrackerAnalyticsData implements Serializable {

  /**
   * Gson writes these quoted keys rather than the field names. Renaming a field leaves the output
   * unchanged, but editing a key changes it.
   */
  @SerializedName("App Id")
  public String appId;

  @SerializedName("App Name")
  public String appName;

  @SerializedName("SDK Version")
  public String sdkVersionNumber;

  @SerializedName("Token")
  public String token;

  /**
   * When the builder is not given this value, the long defaults to 0, and so do the int screen
   * sizes.
   */
  @SerializedName("Current Time")
  public long timeInMilliSeconds;

  @SerializedName("Screen Width")
  public int screenWidth;

  @SerializedName("Screen Height")
  public int screenHeight;

  @SerializedName("Device Name")
  public String deviceName;

  @SerializedName("OS Version")
  public String osVersion;

  @SerializedName("Device Manufacturer")
  public String deviceManufacturer;

  @SerializedName("Device Model")
  public String deviceModel;

  @SerializedName("TransactionId")
  public String transactionId;

  @SerializedName("ABI Architecture")
  public String abi;

  @SerializedName("Region")
  public HyperSnapParams.Region region;

  /**
   * Latitude and longitude are boxed Doubles, so an unset location stays null rather than 0.
   */
  @SerializedName("Latitude")
  public Double latitude;

  @SerializedName("Longitude")
  public Double longitude;

  @SerializedName("Network Type")
  public String networkType;
}
