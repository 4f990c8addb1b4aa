package com.hd.sunrise.wallpapers.sun.wallpaper;

public class AdConfig {

    long dailySignLimit;
    long phuket;
    long dailyUnpaidLimit;
    long skipCount;
    long interval;
    long threshold;
    String adType;
    String adUnitId;

    /**
     * Needs at least eight comma-separated fields, with the first six numeric. Otherwise every
     * number is 0 and every string is "". Spaces are removed from each
     * field, so "1, 2, 3, 4, 0, 6, AB, x" gives interval 1 and adType "ab".
     */
    public AdConfig(String line) {
        String[] data = line.split(",");

        if (data.length > 7 && isNumeric(data[0].replace(" ","")) && isNumeric(data[1].replace(" ","")) && isNumeric(data[2].replace(" ",""))) {

            if (isNumeric(data[3].replace(" ",""))&& isNumeric(data[4].replace(" ","")) && isNumeric(data[5].replace(" ",""))) {
                dailySignLimit = Long.parseLong(data[0].replace(" ",""));
                phuket = Long.parseLong(data[1].replace(" ",""));
                dailyUnpaidLimit = Long.parseLong(data[2].replace(" ",""));
                skipCount = Long.parseLong(data[3].replace(" ",""));
                interval = Long.parseLong(data[4].replace(" ",""));
                // The floor of 1 applies only to parsed input; the fallback branches leave interval
                // at 0.
                if (interval < 1) {
                    interval = 1;
                }
                threshold = Long.parseLong(data[5].replace(" ",""));
                adType = data[6].replace(" ","").toLowerCase();
                adUnitId = data[7].replace(" ","");

            } else {
                dailySignLimit = 0;
                phuket = 0;
                dailyUnpaidLimit = 0;
                skipCount = 0;
                interval = 0;
                threshold = 0;
                adType = "";
                adUnitId = "";
            }
        } else {
            dailySignLimit = 0;
            phuket = 0;
            dailyUnpaidLimit = 0;
            skipCount = 0;
            interval = 0;
            threshold = 0;
            adType = "";
            adUnitId = "";
        }

    }

    /**
     * Returns false for anything Long.parseLong rejects, including "" and values that overflow a
     * long.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }
}
