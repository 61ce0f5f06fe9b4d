/*
 * Holds an upload response: a result string and a list of per-file items, with value-based equals,
 * hashCode and toString. The outer constructor rejects null for either field with an exception,
 * while every UploadItem field may be null. Equality compares fields pairwise with null-safe
 * checks, and each hash folds the fields in order with a factor of 31.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UploadFileData {
  private final String result;
  private final List<UploadItem> upload;

  public UploadFileData(String result, List<UploadItem> upload) {
    // A null argument fails here, so both fields are non-null on every instance and hashCode can
    // call them directly.
    Intrinsics.checkNotNullParameter(result, "result");
    Intrinsics.checkNotNullParameter(upload, "upload");
    this.result = result;
    this.upload = upload;
  }

  public final String getResult() {
    return this.result;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof UploadFileData)) return false;
    UploadFileData that = (UploadFileData) other;
    // areEqual treats two nulls as equal and otherwise delegates to equals, so two lists with
    // equal items compare equal.
    if (!Intrinsics.areEqual(this.result, that.result)) return false;
    if (!Intrinsics.areEqual(this.upload, that.upload)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Folds result first, then upload, multiplying by 31 between them.
    int result = this.result.hashCode();
    result = 31 * result + this.upload.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "UploadFileElitaData(result=" + this.result + ", upload=" + this.upload + ")";
  }

  /**
   * Each field is nullable, and equals, hashCode and toString all handle null.
   */
  public static final class UploadItem {
    private final String type;
    private final String name;
    private final Integer httpCode;
    private final Boolean ok;

    public UploadItem(String type, String name, Integer httpCode, Boolean ok) {
      this.type = type;
      this.name = name;
      this.httpCode = httpCode;
      this.ok = ok;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof UploadItem)) return false;
      UploadItem that = (UploadItem) other;
      if (!Intrinsics.areEqual(this.type, that.type)) return false;
      if (!Intrinsics.areEqual(this.name, that.name)) return false;
      if (!Intrinsics.areEqual(this.httpCode, that.httpCode)) return false;
      if (!Intrinsics.areEqual(this.ok, that.ok)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Null fields count as 0; an item whose only set field is ok = true hashes to
      // 31*(31*(31*0+0)+0)+1231 = 1231.
      int result = this.type == null ? 0 : this.type.hashCode();
      result = 31 * result + (this.name == null ? 0 : this.name.hashCode());
      result = 31 * result + (this.httpCode == null ? 0 : this.httpCode.hashCode());
      result = 31 * result + (this.ok == null ? 0 : this.ok.hashCode());
      return result;
    }

    @Override
    public String toString() {
      String type = this.type;
      String name = this.name;
      Integer httpCode = this.httpCode;
      Boolean ok = this.ok;
      return "UploadItem(type=" + type + ", name=" + name + ", http=" + httpCode + ", ok=" + ok + ")";
    }
  }
}
