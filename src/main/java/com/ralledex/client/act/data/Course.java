/*
 * Serializable model of one course: display text, cover and tags, teacher and class identity,
 * schedule, progress, test scores and learning step, plus an untyped chapter list and a Teacher
 * object. Each scalar is a string with plain get and set methods, so numeric values such as
 * progress, hours and scores are neither parsed nor range-checked here. toString prints a subset
 * of the fields.
 */
package com.ralledex.client.act.data;

import java.io.Serializable;
import java.util.List;

public final class Course implements Serializable {
	
	private String courseId; // 课程id
	private String courseTitle; // 标题
	/**
	 * courseSubtitle, courseDiscount, courseNotes, courseOrder and courseTeacherTitle have no
	 * field comment, and each has both a getter and a setter.
	 */
	private String courseSubtitle;
	/**
	 * courseFlag and courseTag share the same comment, but they are separate fields with separate
	 * accessors, and setting one never changes the other.
	 */
	private String courseFlag; // 标签
	private String courseDiscount;
	private String courseHeat; // 热度
	private String courseTag; // 标签
	private String courseCover; // 封面
	/**
	 * Teacher data is held twice, as the flat authorAvatar, teacherId, teacherName and authorTitle
	 * strings and as the teacher object. This class does not keep the two in step.
	 */
	private String authorAvatar; // 老师的头像
	private String courseNotes;
	private String courseLanguage; // 语言
	private String courseDesc; // 课程描述
	/**
	 * progress is free text, so a value such as 45 or 45% is stored as given, and nothing clamps
	 * it to a range.
	 */
	private String progress; // 学习进度
	private String courseIntro; // 课程简介
	private String courseStatus; // 课程状态
	/**
	 * hours and grade are strings, so sums or comparisons need parsing by the caller.
	 */
	private String hours; // 学时
	private String courseLevel; // 课程难度
	private String courseCategory; // 课程类别
	private String startTime; // 起始时间
	private String endTime; // 结束时间
	private String thumb; // 图片
	/**
	 * teacherId has a setter but no getter, so it can be read back only through toString.
	 */
	private String teacherId; // 教师id
	private String teacherName; // 教师名字
	/**
	 * authorTitle and courseTeacherTitle are two independent title fields with their own
	 * accessors.
	 */
	private String authorTitle; // 教师头衔
	private String classId; // 班级id
	private String className; // 班级名字
	private String courseType; // 课程类型
	/**
	 * remainDay is stored as given, and it is not computed here from startTime and endTime.
	 */
	private String remainDay; // 剩余天数
	private String courseOrder;
	private String courseTeacherTitle;
	/**
	 * Both test scores are strings, and an absent score stays null.
	 */
	private String previewTestScore; // 课前测试成绩
	private String reviewTestScore; // 课后测试成绩
	private String learnStep; // 学习阶段
	/**
	 * isPass is a string, not a boolean, so callers compare its text.
	 */
	private String isPass; // 考试状态
	private String grade; // 学分
	
	/**
	 * chapters is a raw List, so callers must cast what getChapters returns.
	 */
	private List chapters;
	private Teacher teacher;
	
	public final String getCourseDiscount() {
		return courseDiscount;
	}

	public final void setCourseTeacherTitle(String courseTeacherTitle) {
		this.courseTeacherTitle = courseTeacherTitle;
	}

	public final String getCourseHeat() {
		return courseHeat;
	}

	public final void setCourseDiscount(String courseDiscount) {
		this.courseDiscount = courseDiscount;
	}

	public final String getCourseNotes() {
		return courseNotes;
	}

	public final void setCourseHeat(String courseHeat) {
		this.courseHeat = courseHeat;
	}

	public final Teacher getTeacher() {
		return teacher;
	}

	public final void setCourseNotes(String courseNotes) {
		this.courseNotes = courseNotes;
	}

	public final List getChapters() {
		return chapters;
	}

	public final String getCourseCover() {
		return courseCover;
	}

	public final void setTeacher(Teacher teacher) {
		this.teacher = teacher;
	}

	public final void setCourseCover(String courseCover) {
		this.courseCover = courseCover;
	}

	public final void setChapters(List chapters) {
		this.chapters = chapters;
	}

	public final String getCourseDesc() {
		return courseDesc;
	}

	public final void setCourseDesc(String courseDesc) {
		this.courseDesc = courseDesc;
	}

	public final String getCourseLanguage() {
		return courseLanguage;
	}

	public final void setCourseLanguage(String courseLanguage) {
		this.courseLanguage = courseLanguage;
	}

	public final String getCourseFlag() {
		return courseFlag;
	}

	public final void setCourseFlag(String courseFlag) {
		this.courseFlag = courseFlag;
	}

	public final String getAuthorAvatar() {
		return authorAvatar;
	}

	public final void setAuthorAvatar(String authorAvatar) {
		this.authorAvatar = authorAvatar;
	}

	public final String getAuthorTitle() {
		return authorTitle;
	}

	public final void setAuthorTitle(String authorTitle) {
		this.authorTitle = authorTitle;
	}

	public final String getCourseSubtitle() {
		return courseSubtitle;
	}

	public final void setCourseSubtitle(String courseSubtitle) {
		this.courseSubtitle = courseSubtitle;
	}

	public final String getCourseTag() {
		return courseTag;
	}

	public final void setCourseTag(String courseTag) {
		this.courseTag = courseTag;
	}

	public final String getCourseId() {
		return courseId;
	}

	public final void setRemainDay(String remainDay) {
		this.remainDay = remainDay;
	}

	public final String getRemainDay() {
		return remainDay;
	}

	public final void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public final String getCourseTitle() {
		return courseTitle;
	}

	public final void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}

	public final String getProgress() {
		return progress;
	}

	public final void setProgress(String progress) {
		this.progress = progress;
	}

	public final String getCourseIntro() {
		return courseIntro;
	}

	public final void setCourseIntro(String courseIntro) {
		this.courseIntro = courseIntro;
	}

	public final String getCourseStatus() {
		return courseStatus;
	}

	public final void setCourseStatus(String courseStatus) {
		this.courseStatus = courseStatus;
	}

	public final String getHours() {
		return hours;
	}

	public final void setHours(String hours) {
		this.hours = hours;
	}

	public final String getCourseLevel() {
		return courseLevel;
	}

	public final void setCourseLevel(String courseLevel) {
		this.courseLevel = courseLevel;
	}

	public final String getCourseCategory() {
		return courseCategory;
	}

	public final void setCourseCategory(String courseCategory) {
		this.courseCategory = courseCategory;
	}

	public final String getStartTime() {
		return startTime;
	}

	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public final String getEndTime() {
		return endTime;
	}

	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public final String getThumb() {
		return thumb;
	}

	public final void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public final String getTeacherName() {
		return teacherName;
	}

	public final void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public final String getClassId() {
		return classId;
	}

	public final void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public final String getClassName() {
		return className;
	}

	public final void setClassId(String classId) {
		this.classId = classId;
	}

	public final String getCourseType() {
		return courseType;
	}

	public final void setClassName(String className) {
		this.className = className;
	}

	public final String getCourseOrder() {
		return courseOrder;
	}

	public final void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public final String getCourseTeacherTitle() {
		return courseTeacherTitle;
	}

	public final void setCourseOrder(String courseOrder) {
		this.courseOrder = courseOrder;
	}

	public final String getPreviewTestScore() {
		return previewTestScore;
	}

	public final void setPreviewTestScore(String previewTestScore) {
		this.previewTestScore = previewTestScore;
	}

	public final String getReviewTestScore() {
		return reviewTestScore;
	}

	public final void setReviewTestScore(String reviewTestScore) {
		this.reviewTestScore = reviewTestScore;
	}

	public final String getLearnStep() {
		return learnStep;
	}

	public final void setLearnStep(String learnStep) {
		this.learnStep = learnStep;
	}

	public final String getIsPass() {
		return isPass;
	}

	public final void setIsPass(String isPass) {
		this.isPass = isPass;
	}

	public final String getGrade() {
		return grade;
	}

	public final void setGrade(String grade) {
		this.grade = grade;
	}

	/**
	 * toString includes teacher_id and class data but omits scores, tags, the chapter list and the
	 * teacher object.
	 */
	@Override
	public final String toString() {
		return "Course [course_id=" + courseId + ", course_title="
				+ courseTitle + ", progress=" + progress + ", hours=" + hours
				+ ", start_time=" + startTime + ", end_time=" + endTime
				+ ", thumb=" + thumb + ", teacher_id=" + teacherId
				+ ", teacher_name=" + teacherName + ", class_id=" + classId
				+ ", class_name=" + className + ", course_type=" + courseType
				+ ", remain_day=" + remainDay + "]";
	}
	
	
}
