/*
 * Holds one row of the task table as a plain bean. The constructor takes every column, and
 * afterwards only the next time, the available flag, the group id and the order can change.
 * SaveClickListener builds a group row with next time 0, available "true" and both father and
 * order set to -1, and writes it through the DAO. TaskPrefs.writeTask copies a row's name,
 * parameters, time and cycle into the preferences that the edit screens work on.
 */
package com.obtania.task.model;

/**
 * One row of the task table. A group row has father -1 and carries the time, the cycle and the
 * display name; its sub-tasks have father = the group's id and their TaskName in name.
 */
public class Task {
	private final String id;
	private final String name;
	/**
	 * Milliseconds. SaveClickListener takes it from System.currentTimeMillis for a countdown and
	 * parses SHARE_PRE_TIME for every other cycle type.
	 */
	private final long time;
	/**
	 * SaveClickListener sets this to 0 on every save. It can be changed later through setNextTime.
	 */
	private long nextTime;
	private final String circleType;
	/**
	 * Text in List.toString form that CycleParser.parse reads back. ONCE and HOUR store "[]".
	 */
	private final String circleDetails;
	private final String parameters;
	private final String parameters2;
	/**
	 * Kept as text rather than a boolean. SaveClickListener always writes "true".
	 */
	private String available;
	private final String displayName;
	/**
	 * Read and written as the group id through getGroupId and setGroupId.
	 */
	private int father;
	private int order;

	public Task(String id, String name, long time, long nextTime, String circleType,
			String circleDetails, String parameters, String parameters2, String available,
			String displayName, int father, int order) {
		this.id = id;
		this.name = name;
		this.time = time;
		this.nextTime = nextTime;
		this.circleType = circleType;
		this.circleDetails = circleDetails;
		this.parameters = parameters;
		this.parameters2 = parameters2;
		this.available = available;
		this.displayName = displayName;
		this.father = father;
		this.order = order;
	}

	public final String getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final long getTime() {
		return time;
	}

	public final long getNextTime() {
		return nextTime;
	}

	public final void setNextTime(long nextTime) {
		this.nextTime = nextTime;
	}

	public final String getCircleType() {
		return circleType;
	}

	public final String getCircleDetails() {
		return circleDetails;
	}

	public final String getParameters() {
		return parameters;
	}

	public final String getParameters2() {
		return parameters2;
	}

	/** "true" or "false". */
	public final String getAvailable() {
		return available;
	}

	public final void setAvailable(String available) {
		this.available = available;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final int getGroupId() {
		return father;
	}

	public final void setGroupId(int groupId) {
		this.father = groupId;
	}

	public final int getOrder() {
		return order;
	}

	public final void setOrder(int order) {
		this.order = order;
	}
}
