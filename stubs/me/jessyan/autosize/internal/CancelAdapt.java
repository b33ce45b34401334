package me.jessyan.autosize.internal;

/** Stand-in for AutoSize's marker: an activity that implements it keeps the system density. */
public interface CancelAdapt {
}
