/*
 * Holds one ad display event and writes it as JSON object text with String.format.
 */
package com.talrelor.ad.model;

public final class AdShowInfo
{
    /**
     * The string fields start empty, so unset ones render as "" rather than "null".
     */
    private String apiKey = "";
    private int showTypeValue;
    private long dateCreation;
    private String advertSize = "";
    private String adSource = "";

    private DeviceInfo deviceInfo;

    public final void setShowTypeValue(int showTypeValue)
    {
        this.showTypeValue = showTypeValue;
    }

    public final void setDateCreation(long dateCreation)
    {
        this.dateCreation = dateCreation;
    }

    public final void setDeviceInfo(DeviceInfo deviceInfo)
    {
        this.deviceInfo = deviceInfo;
    }

    public final void setAdSource(String adSource)
    {
        this.adSource = adSource;
    }

    public final void setApiKey(String apiKey)
    {
        this.apiKey = apiKey;
    }

    public final void setAdvertSize(String advertSize)
    {
        this.advertSize = advertSize;
    }

    @Override
    public final String toString()
    {
        // deviceInfo has no default and must be set before this is called; its text is embedded
        // unquoted as a nested object.
        return String.format("{\"api_key\":\"%s\",\"show_type_value\":%d,\"date_creation\":%d,\"advert_size\":\"%s\",\"ad_source\":\"%s\",\"device_info\":%s}", apiKey, showTypeValue, dateCreation, advertSize, adSource, deviceInfo.toString());
    }
}
