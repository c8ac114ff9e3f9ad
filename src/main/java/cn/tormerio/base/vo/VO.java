package cn.tormerio.base.vo;

import java.io.Serializable;

/**
 * 值对象标记接口
 */
public interface VO extends Serializable {
}
