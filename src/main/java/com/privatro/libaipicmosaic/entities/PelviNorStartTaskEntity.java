/*
 * Plain data holder with a status and a task id and no behaviour.
 */
package com.privatro.libaipicmosaic.entities;

public class PelviNorStartTaskEntity {
    public int status;
    public String taskId;
}
