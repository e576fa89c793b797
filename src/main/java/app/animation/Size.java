/*
 * Mutable width and height pair that defaults to 1 by 1 and prints as width x height.
 */
package app.animation;

public final class Size{
    public float width;
    public float height;

    public Size(){
        this(1f, 1f);
    }

    public Size(float width, float height){
        this.width = width;
        this.height = height;
    }
    @Override
    public final String toString(){
        return this.width + "x" + this.height;
    }
}
