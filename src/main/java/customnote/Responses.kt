package customnote

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** /_app/CustomNoteSet/modeListDataNote */
class NoteListResponse

/** /_app/CustomNoteSet/modeSaveDataNote */
class SaveNoteResponse
