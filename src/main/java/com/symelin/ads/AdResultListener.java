package com.symelin.ads;

public interface AdResultListener {

    /**
     * @param event the reported event
     */
    public void onEvent(Marker event);

    /**
     * @param result the reported result
     */
    public void onResult(ResultListener result);

}
