/*
 * Empty class that only carries the data binding @BindingBuildInfo annotation.
 */
package xyz.be.driver;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
