/*
 * Single-method callback that receives a task result as a plain Object.
 */
package cn.tormerio.base.utilities;

/**
 * AsyncCaller 在主线程接收任务结果
 */
public interface ResultCallback {

	void callback(Object result);
}
