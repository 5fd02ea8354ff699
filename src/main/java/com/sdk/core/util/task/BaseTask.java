package com.sdk.core.util.task;

public abstract class BaseTask implements Runnable {

    @Override
    public abstract void run();
}
