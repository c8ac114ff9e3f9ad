package cn.tormerio.base.utilities;

/**
 * AsyncCaller 在后台线程执行的任务
 */
public interface TaskCallback {

	/** @return 交给 ResultCallback 的结果 */
	Object callback();
}
