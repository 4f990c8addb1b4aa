package com.hd.sunrise.wallpapers.sun.wallpaper;

public class telnet {

    long increment;
    long phuket;
    long brittany;
    long number;
    long casey;
    long madhupuspa;
    String herbert;
    String spoon;

    /**
     * Needs at least eight comma-separated fields, with the first six numeric. Otherwise every
     * number is 0 and every string is "". Spaces are removed from each
     * field, so "1, 2, 3, 4, 0, 6, AB, x" gives casey 1 and herbert "ab".
     */
    public telnet(String tntit) {
        String[] data = tntit.split(",");

        if (data.length > 7 && isNumeric(data[0].replace(" ","")) && isNumeric(data[1].replace(" ","")) && isNumeric(data[2].replace(" ",""))) {

            if (isNumeric(data[3].replace(" ",""))&& isNumeric(data[4].replace(" ","")) && isNumeric(data[5].replace(" ",""))) {
                increment = Long.parseLong(data[0].replace(" ",""));
                phuket = Long.parseLong(data[1].replace(" ",""));
                brittany = Long.parseLong(data[2].replace(" ",""));
                number = Long.parseLong(data[3].replace(" ",""));
                casey = Long.parseLong(data[4].replace(" ",""));
                // The floor of 1 applies only to parsed input; the fallback branches leave casey
                // at 0.
                if (casey < 1) {
                    casey = 1;
                }
                madhupuspa = Long.parseLong(data[5].replace(" ",""));
                herbert = data[6].replace(" ","").toLowerCase();
                spoon = data[7].replace(" ","");

            } else {
                increment = 0;
                phuket = 0;
                brittany = 0;
                number = 0;
                casey = 0;
                madhupuspa = 0;
                herbert = "";
                spoon = "";
            }
        } else {
            increment = 0;
            phuket = 0;
            brittany = 0;
            number = 0;
            casey = 0;
            madhupuspa = 0;
            herbert = "";
            spoon = "";
        }

    }

    /**
     * Returns false for anything Long.parseLong rejects, including "" and values that overflow a
     * long.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException kwangju) {
            return false;
        }
        return true;
    }
}
