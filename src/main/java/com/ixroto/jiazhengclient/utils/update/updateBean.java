package com.ixroto.jiazhengclient.utils.update;

/**
 * Reply of getGxbbById: the newest app version, as JSON text for the update receiver.
 */
public class updateBean {
    /**
     * The version is kept as unparsed text, which the receiver parses.
     */
    private String appversion;

    public String getAppversion() {
        return appversion;
    }
}
