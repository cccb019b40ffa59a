package com.symelin.ads;

/**
 * A callback that receives results and numeric status updates.
 */
public interface ResultListener
{
  @Override
  boolean equals(Object other);

  void onResultReceived(AdResultListener adResult);
  
  void onStatusChanged(int status);
}
