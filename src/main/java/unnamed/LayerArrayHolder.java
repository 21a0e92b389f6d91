/*
 * Layer source that simply holds a given array of layers.
 */
package unnamed;

public final class LayerArrayHolder implements LayerSource {
   public final Layer[] layers;
   public LayerArrayHolder(Layer[] layers) {
      this.layers = layers;
   }

}
