/*
 * Adds the xyz.be.driver binding mapper to the merged data-binding mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new xyz.be.driver.DataBinderMapperImpl());
  }
}
