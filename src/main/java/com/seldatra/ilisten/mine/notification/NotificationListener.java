/*
 * Declares an empty marker interface that callers can implement without providing any methods.
 */
package com.seldatra.ilisten.mine.notification;

public interface NotificationListener {}
