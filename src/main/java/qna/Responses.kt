package qna

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/ObvaviaQna/modeAddQnaData */
class AddQnaResponse

/** _app/ObvaviaQna/modeListQnaData */
class QnaListResponse

/** _app/ObvaviaQna/modeDetailQnaData */
class QnaDetailResponse

/** _app/ObvaviaQna/modeDeleteQnaData */
class DeleteQnaResponse
