package com.symelin.ads;

/**
 * A prompt target, known by its key, that reports to the listener it is given.
 */
public interface ResultListener
{
  @Override
  boolean equals(Object other);

  void setListener(AdResultListener listener);
  
  void setKey(int key);
}
