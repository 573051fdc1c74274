/*
 * A process-wide list of login observers; addObserver ignores duplicates, and notifyObserver calls
 * every observer in registration order.
 */
package com.evdeto.septembertwonanyueguanjia.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录状态变化的通知：登录或退出后 notifyObserver，注册的观察者重新显示。
 */
public class UpdataManager {

    public interface Observer {
        void update(boolean login);
    }

    private static final UpdataManager instance = new UpdataManager();
    private final List<Observer> observers = new ArrayList<>();

    public static UpdataManager getInstance() {
        return instance;
    }

    public void addObserver(Observer observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void notifyObserver(boolean login) {
        // Iterates a copy, so an observer may remove itself or add another inside update without a
        // ConcurrentModificationException.
        for (Observer observer : new ArrayList<>(observers)) {
            observer.update(login);
        }
    }
}
