package archive;

public class ArchiveDialog {
}
