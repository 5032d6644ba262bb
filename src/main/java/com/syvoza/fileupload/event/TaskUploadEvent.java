/*
 * Carries a result code together with the id of the task it concerns; both values are set in the
 * constructor and can be changed through the setters.
 */
package com.syvoza.fileupload.event;

public class TaskUploadEvent {

    private int mResultCode;

    private int mTaskId;

    public TaskUploadEvent(int resultCode, int taskId) {
        mResultCode = resultCode;
        mTaskId = taskId;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int mResultCode) {
        this.mResultCode = mResultCode;
    }

    public int getTaskId() {
        return mTaskId;
    }

    public void setTaskId(int mTaskId) {
        this.mTaskId = mTaskId;
    }
}
