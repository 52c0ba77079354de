// AndEngine stand-in; draws nothing.
package org.anddev.andengine.entity.shape;

public interface IShape {
}
