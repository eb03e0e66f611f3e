/*
 * Holds one ad click and renders it as JSON object text with String.format; toCurrentAdString adds
 * current_advert_id to the fields that toString writes.
 */
package com.talrelor.ad.model;

public final class AdClickInfo
{
    private String apiKey;
    private int value;
    private String advertId;
    private long dateCreation;
    private DeviceInfo deviceInfo;
    private String adSource;
    private String currentAdvertId;

    public final String toCurrentAdString()
    {
        // deviceInfo must be set, because its toString is embedded unquoted as a nested object.
        // Strings go in unescaped, so a null prints as "null" in quotes and values must hold no
        // quotes or backslashes. Example: value 2 and dateCreation 1500 give
        // "value":2,"date_creation":1500.
        return String.format("{\"api_key\":\"%s\",\"value\":%d,\"advert_id\":\"%s\",\"date_creation\":%d,\"ad_source\":\"%s\",\"device_info\":%s,\"current_advert_id\":\"%s\"}", apiKey, value, advertId, dateCreation, adSource, deviceInfo.toString(), currentAdvertId);
    }

    public final void setValue(int value)
    {
        this.value = value;
    }

    public final void setDateCreation(long dateCreation)
    {
        this.dateCreation = dateCreation;
    }

    public final void setDeviceInfo(DeviceInfo deviceInfo)
    {
        this.deviceInfo = deviceInfo;
    }

    public final void setApiKey(String apiKey)
    {
        this.apiKey = apiKey;
    }

    public final void setAdvertId(String advertId)
    {
        this.advertId = advertId;
    }

    public final void setAdSource(String adSource)
    {
        this.adSource = adSource;
    }

    public final void setCurrentAdvertId(String currentAdvertId)
    {
        this.currentAdvertId = currentAdvertId;
    }

    public final String toString()
    {
        return String.format("{\"api_key\":\"%s\",\"value\":%d,\"advert_id\":\"%s\",\"date_creation\":%d,\"ad_source\":\"%s\",\"device_info\":%s}", apiKey, value, advertId, dateCreation, adSource, deviceInfo.toString());
    }
}
